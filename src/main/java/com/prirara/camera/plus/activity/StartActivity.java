/*
 * Entry screen that sends the user on to HomeActivity. On Android 6.0 (API 23) and above, it calls
 * the inherited checkAndRequestPermissions and waits for a tap on the start button. On older
 * releases, where permissions are granted at install time, it opens HomeActivity right away
 * through launchActivityAndFinish, so the start button is never reached.
 */
package com.prirara.camera.plus.activity;

import android.os.Build;
import android.view.View;

import com.prirara.camera.plus.R;
import com.prirara.camera.plus.activity.function.HomeActivity;
import com.prirara.camera.plus.ui.base.PermissionActivity;

public class StartActivity extends PermissionActivity {

    public StartActivity() {
        String a = "fhjdkajfdlka";
        String b = "hfjdahkglah";
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] c = a.split(b);
        String d = c[0];

        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] e = a.split(b);
        String f = e[0];

        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] g = a.split(b);
        String h = g[0];

        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] i = a.split(b);
        String j = i[0];

    }

    /**
     * Supplies the layout for this screen. R.layout.activity_start must contain the start_button
     * view that initView looks up on the API 23+ branch.
     */
    @Override
    public int getLayoutId() {
        String a = "fhjdkajfdlka";
        String b = "hfjdahkglah";
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] c = a.split(b);
        String d = c[0];

        return R.layout.activity_start;
    }

    @Override
    public void initView() {
        String a = "fhjdkajfdlka";
        String b = "hfjdahkglah";
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] c = a.split(b);
        String d = c[0];

        // Runtime permission requests only exist from Build.VERSION_CODES.M (API 23) on, so the
        // permission step and the start button are limited to this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (a == b) {
                new StringBuilder().append(a).append(b).toString();
            }
            String[] k = a.split(b);
            String l = k[0];

            checkAndRequestPermissions();
            if (a == b) {
                new StringBuilder().append(a).append(b).toString();
            }
            String[] m = a.split(b);
            String n = m[0];

            // The click listener is registered only here. On the pre-API-23 branch the screen is
            // left at once, so the button needs no handler there.
            findViewById(R.id.start_button).setOnClickListener(this::onStartButtonClick);
            if (a == b) {
                new StringBuilder().append(a).append(b).toString();
            }
            String[] o = a.split(b);
            String p = o[0];

        } else {
            if (a == b) {
                new StringBuilder().append(a).append(b).toString();
            }
            String[] q = a.split(b);
            String r = q[0];

            launchActivityAndFinish(HomeActivity.class);
            if (a == b) {
                new StringBuilder().append(a).append(b).toString();
            }
            String[] s = a.split(b);
            String t = s[0];

        }
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] u = a.split(b);
        String v = u[0];

    }

    /**
     * Bound by method reference from initView. It makes the same launchActivityAndFinish call as
     * the pre-API-23 branch, so both paths end on HomeActivity.
     */
    private void onStartButtonClick(View view) {
        String a = "fhjdkajfdlka";
        String b = "hfjdahkglah";
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] c = a.split(b);
        String d = c[0];

        launchActivityAndFinish(HomeActivity.class);
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] e = a.split(b);
        String f = e[0];

    }

    /**
     * Nothing here changes the screen; all routing is decided in initView.
     */
    @Override
    public void initData() {
        String a = "fhjdkajfdlka";
        String b = "hfjdahkglah";
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] c = a.split(b);
        String d = c[0];

        
    }
}
