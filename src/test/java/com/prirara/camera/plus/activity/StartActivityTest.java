/*
 * Checks the start screen's entry flow. On launch it asks only for whichever of the camera and
 * storage permissions are missing. The start button, or below API 23 the launch itself, opens the
 * camera screen and finishes the start screen.
 */
package com.prirara.camera.plus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Build;

import com.prirara.camera.plus.R;
import com.prirara.camera.plus.Screens;
import com.prirara.camera.plus.activity.function.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launcherAsksForPermissionsAndStartOpensCamera() {
        StartActivity start = Screens.launch().get();

        // Nothing is granted in a fresh test application, so all three permissions must be in the
        // request.
        List<String> asked = Arrays.asList(shadowOf(start).getLastRequestedPermission().requestedPermissions);
        assertTrue(asked.containsAll(Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        // Asking for permissions alone must not close the start screen.
        assertFalse(start.isFinishing());

        start.findViewById(R.id.start_button).performClick();
        Screens.next(start, HomeActivity.class);
        // The start screen closes once the camera screen is started, so Back does not return to
        // it.
        assertTrue(start.isFinishing());
    }

    @Test
    public void asksOnlyForPermissionsNotGrantedYet() {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.CAMERA);
        // With CAMERA granted, the request holds exactly the two storage permissions, in the
        // listed order.
        String[] asked = shadowOf(Screens.launch().get()).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(asked));

        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each launch is a new activity with its own shadow, so null here means that launch asked
        // for nothing.
        assertNull(shadowOf(Screens.launch().get()).getLastRequestedPermission());
    }

    @Test
    public void belowApi23GoesStraightToCamera() {
        int sdk = Build.VERSION.SDK_INT;
        // The device is made to report API 22, where permissions are granted at install time.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            StartActivity start = Screens.launch().get();
            Screens.next(start, HomeActivity.class);
            assertTrue(start.isFinishing());
            // The camera screen opened without a tap and without any permission request.
            assertNull(shadowOf(start).getLastRequestedPermission());
        } finally {
            // Restores the real level, so later tests in the same process do not see API 22.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
