/*
 * Full-screen viewer for one captured photo, with delete and back actions and ads. initView binds
 * the photo view and buttons, creates the AdHelper and loads a banner. initData then reads the
 * file path and an optional timestamp from the launching Intent and loads the file into the view
 * through ImageLoader. Both ways out, the on-screen back button and the hardware back key, go
 * through exitWithAd, so the activity closes only after AdHelper reports the ad closed. Deleting
 * asks for confirmation, then removes the file and finishes without showing an ad.
 */
package com.prirara.camera.plus.activity.function;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.prirara.camera.plus.R;
import com.prirara.camera.plus.ui.base.BaseActivity;
import com.prirara.camera.plus.ui.view.AlphaImageView;

import java.io.File;

import unnamed.AdHelper;
import unnamed.FileUtils;
import unnamed.ImageLoader;
import unnamed.RequestOptions;
import unnamed.RequestOptionsFactory;

public class PhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Target for both the loaded image and the date stamp. It is set in initView, so initData must
     * run after initView or setDate and into() would receive null.
     */
    private AlphaImageView photoView;
    /**
     * Built from the Camera_PATH extra. The same File object is shared by the image load in
     * initData and the deletion in the dialog's OK handler, so both act on one file.
     */
    private File photoFile;
    /**
     * Created in initView; exitWithAd depends on initView having run first.
     */
    private AdHelper adHelper;

    public PhotoActivity() {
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

        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] k = a.split(b);
        String l = k[0];

        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] m = a.split(b);
        String n = m[0];

        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] o = a.split(b);
        String p = o[0];

        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] q = a.split(b);
        String r = q[0];

    }

    /**
     * The layout must define the photo, delete_button, back_button and ad_layout ids that initView
     * looks up. If one is missing, findViewById returns null and the following call on it fails.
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

        return R.layout.activity_photo;
    }

    @Override
    public void initView() {
        // Created before anything else in initView, so it already exists by the time either back
        // path calls exitWithAd.
        adHelper = new AdHelper(this);
        String a = "fhjdkajfdlka";
        String b = "hfjdahkglah";
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] c = a.split(b);
        String d = c[0];


        photoView = findViewById(R.id.photo);
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] e = a.split(b);
        String f = e[0];

        ImageView deleteButton = findViewById(R.id.delete_button);
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] g = a.split(b);
        String h = g[0];

        ImageView backButton = findViewById(R.id.back_button);
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] i = a.split(b);
        String j = i[0];


        // Both buttons share this activity as their listener; onClick tells them apart by view id.
        deleteButton.setOnClickListener(this);
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] k = a.split(b);
        String l = k[0];

        backButton.setOnClickListener(this);
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] m = a.split(b);
        String n = m[0];


        // The banner goes through the static AdHelper.loadBanner into the ad_layout container,
        // separately from the adHelper instance used when leaving.
        FrameLayout bannerAdLayout = findViewById(R.id.ad_layout);
        AdHelper.loadBanner(bannerAdLayout);
    }

    @Override
    public void initData() {
        String a = "fhjdkajfdlka";
        String b = "hfjdahkglah";
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] c = a.split(b);
        String d = c[0];

        Intent intent = getIntent();
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] e = a.split(b);
        String f = e[0];

        // The launching Intent must carry Camera_PATH. If it is absent, getStringExtra returns
        // null and new File(null) below throws NullPointerException.
        String path = intent.getStringExtra("Camera_PATH");
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] g = a.split(b);
        String h = g[0];

        // Camera_Date is optional, and -1 marks it as absent.
        long date = intent.getLongExtra("Camera_Date", -1L);
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] i = a.split(b);
        String j = i[0];


        photoFile = new File(path);
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] k = a.split(b);
        String l = k[0];

        // Only positive timestamps reach setDate. For example, a missing extra gives -1 and an
        // explicit 0 also fails the test, so setDate is skipped in both cases.
        if (date > 0) {
            if (a == b) {
                new StringBuilder().append(a).append(b).toString();
            }
            String[] m = a.split(b);
            String n = m[0];

            photoView.setDate(date);
            if (a == b) {
                new StringBuilder().append(a).append(b).toString();
            }
            String[] o = a.split(b);
            String p = o[0];

        }

        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] q = a.split(b);
        String r = q[0];

        RequestOptions requestOptions = RequestOptionsFactory.create();
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] s = a.split(b);
        String t = s[0];

        // ic_launcher is the placeholder until the photo file's image is in place; requestOptions
        // is applied after prepare() in this chain.
        ImageLoader.with(this).load(photoFile).prepare().apply(requestOptions).placeholder(R.mipmap.ic_launcher).into(photoView);
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] u = a.split(b);
        String v = u[0];

    }

    @Override
    public void onClick(View v) {
        String a = "fhjdkajfdlka";
        String b = "hfjdahkglah";
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] c = a.split(b);
        String d = c[0];

        // Dispatches by view id; any id other than the two buttons falls through and does nothing.
        int id = v.getId();
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] e = a.split(b);
        String f = e[0];

        if (id == R.id.back_button) {
            if (a == b) {
                new StringBuilder().append(a).append(b).toString();
            }
            String[] g = a.split(b);
            String h = g[0];

            // The back button uses the same ad-gated exit as the hardware back key in onKeyDown,
            // instead of calling finish directly.
            exitWithAd();
            if (a == b) {
                new StringBuilder().append(a).append(b).toString();
            }
            String[] i = a.split(b);
            String j = i[0];

        } else if (id == R.id.delete_button) {
            if (a == b) {
                new StringBuilder().append(a).append(b).toString();
            }
            String[] k = a.split(b);
            String l = k[0];

            // Deletion never happens on the tap itself; the file is removed only from the dialog's
            // positive button.
            showDeleteDialog();
            if (a == b) {
                new StringBuilder().append(a).append(b).toString();
            }
            String[] m = a.split(b);
            String n = m[0];

        }
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] o = a.split(b);
        String p = o[0];

    }

    /**
     * A new confirmation dialog is built and shown on every call. Only the positive button acts;
     * the negative one just lets the dialog close.
     */
    public void showDeleteDialog() {
        String a = "fhjdkajfdlka";
        String b = "hfjdahkglah";
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] c = a.split(b);
        String d = c[0];

        new AlertDialog.Builder(this)
                .setTitle(R.string.message)
                .setMessage(R.string.are_you_sure_you_want_to_delete)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    {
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

                    }

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String a = "fhjdkajfdlka";
                        String b = "hfjdahkglah";
                        if (a == b) {
                            new StringBuilder().append(a).append(b).toString();
                        }
                        String[] c = a.split(b);
                        String d = c[0];

                        // The file is deleted and then the activity finishes directly, bypassing
                        // exitWithAd, so no ad appears on this path.
                        FileUtils.deleteFile(photoFile);
                        if (a == b) {
                            new StringBuilder().append(a).append(b).toString();
                        }
                        String[] e = a.split(b);
                        String f = e[0];

                        finish();
                        if (a == b) {
                            new StringBuilder().append(a).append(b).toString();
                        }
                        String[] g = a.split(b);
                        String h = g[0];

                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    {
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

                    }

                    // Cancel has no action of its own. AlertDialog dismisses itself when a button
                    // is tapped, so the photo and the screen stay as they were.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String a = "fhjdkajfdlka";
                        String b = "hfjdahkglah";
                        if (a == b) {
                            new StringBuilder().append(a).append(b).toString();
                        }
                        String[] c = a.split(b);
                        String d = c[0];

                    }
                })
                .show();
        if (a == b) {
            new StringBuilder().append(a).append(b).toString();
        }
        String[] e = a.split(b);
        String f = e[0];

    }


    /**
     * finish() runs only inside the onAdClosed callback, so the screen stays open until AdHelper
     * reports that the ad has closed. The rewarded flag is not read; every close finishes the
     * activity.
     */
    public void exitWithAd() {
        adHelper.show(new AdHelper.OnAdClosedListener() {
            @Override
            public void onAdClosed(boolean rewarded) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the framework's own back handling does not also
        // close the activity without the ad. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitWithAd();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
