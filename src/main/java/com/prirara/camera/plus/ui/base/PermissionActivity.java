/*
 * Builds a request for only the missing permissions out of a fixed list of three and hands it to
 * the system, which asks the user and reports back to the activity under request code 1.
 * Subclasses decide when to call the check.
 */
package com.prirara.camera.plus.ui.base;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen that asks for the runtime permissions that the camera and the saved photos need.
 */
public abstract class PermissionActivity extends BaseActivity {

    private static final int PERMISSIONS_REQUEST_CODE = 1;

    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Asks for those of the permissions that are not granted yet, and for nothing when all are.
     */
    public void checkAndRequestPermissions() {
        List<String> missing = new ArrayList<>();
        // The request keeps the order of PERMISSIONS: with CAMERA granted, it holds the read
        // storage permission, then the write one.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With everything granted no request is made at all, so no result callback follows.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSIONS_REQUEST_CODE);
        }
    }
}
