/*
 * Runs a full-screen camera screen. initView puts a CameraPreview into the layout's container and
 * takes its CameraProxy. onClick sends taps on three views to the flash toggle, the shutter or a
 * photo list screen. A shutter tap that passes the one-second gate plays a sound and asks the
 * proxy for a picture. pictureCallback then restarts the preview and hands the image bytes to
 * SaveImageTask, which decodes them and writes them off the UI thread to the File built in
 * initData. The flash flag and icon go back to off on every resume, and the MediaPlayer held in a
 * field is released on destroy.
 */
package com.prirara.camera.plus.activity.function;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.prirara.camera.plus.R;
import com.prirara.camera.plus.ui.base.BaseActivity;

import java.io.File;
import java.util.List;

import unnamed.AppConfig;
import unnamed.BitmapUtils;
import unnamed.CameraPreview;
import unnamed.CameraProxy;

/**
 * onResume uses flashIcon and onClick uses cameraProxy without null checks, so initView must run
 * before the first resume or click.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MainActivity";

    /**
     * Milliseconds. isFastClick compares the gap between two calls against this with a strict
     * less-than, so a gap of exactly 1000 does not count as fast.
     */
    private static final int MIN_CLICK_INTERVAL = 1000;

    /**
     * Static, so one timestamp is shared by every instance of this activity and outlives a
     * recreated activity in the same process. It starts at 0, so the first call is never reported
     * as fast.
     */
    private static long lastClickTime;

    private CameraPreview cameraPreview;

    private FrameLayout previewContainer;

    /**
     * Read from cameraPreview in initView. The preview restart, the capture and the flash
     * parameters all go through this one object.
     */
    private CameraProxy cameraProxy;

    private ImageView photoListButton;

    /**
     * Shows the flash state. Only its image changes; taps are received by flashToggle.
     */
    private ImageView flashIcon;

    private ImageView flashToggle;

    /**
     * Null until the first shutter sound. After that it holds the player created for the latest
     * photo.
     */
    private MediaPlayer mediaPlayer;

    // true while the flash is off
    private boolean isFlashOff = true;

    /**
     * Set in initData from AppConfig.SAVE_PATH, and every SaveImageTask writes through this same
     * File.
     */
    private File saveFile;

    /**
     * The camera calls this with the captured bytes. The preview is restarted before the save
     * starts, so the viewfinder is live again while decoding and writing run in the background.
     */
    private final Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
            // Taking a picture stops the preview, so restart it
            HomeActivity.this.cameraProxy.startPreview(HomeActivity.this.cameraPreview.getHolder());
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
            // A new task is made for each photo because an AsyncTask instance can be executed only
            // once.
            new SaveImageTask().execute(data);
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
        }
    };

    /**
     * A non-static inner class, so it reaches saveFile through HomeActivity.this. doInBackground
     * runs saveImage on a worker thread, and onPostExecute hands that result to onImageSaved on
     * the UI thread.
     */
    class SaveImageTask extends AsyncTask<byte[], String, Bitmap> {
        private SaveImageTask() {
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
        }

        @Override
        protected Bitmap doInBackground(byte[]... data) {
            return saveImage(data);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            onImageSaved(bitmap);
        }

        /**
         * Reads only data[0], which is the single array pictureCallback passes. The bytes are
         * decoded to a bitmap, written to saveFile, and then recycled. The method returns null
         * instead of the recycled bitmap, so onImageSaved receives null.
         */
        protected Bitmap saveImage(byte[]... data) {
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(data[0], 0, data[0].length);
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
            BitmapUtils.saveBitmap(bitmap, HomeActivity.this.saveFile);
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
            // This has to come after saveBitmap, because a recycled bitmap can no longer be drawn
            // or compressed.
            bitmap.recycle();
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
            return null;
        }

        protected void onImageSaved(Bitmap bitmap) {
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
        }
    }

    @Override
    public int getLayoutId() {
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        // The layout must contain the camera_preview container and the image view ids that
        // initView looks up. Otherwise findViewById returns null and the listener calls there
        // fail.
        return R.layout.activity_home;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        // This runs on every focus gain, so the flags are applied again each time the window gets
        // focus back. The KITKAT check is needed because the sticky immersive flag only exists
        // from that API level.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
            // Immersive full screen
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
        }
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
    }

    @Override
    public void initView() {
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        this.previewContainer = findViewById(R.id.camera_preview);
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        // The preview is created and added to the container first. cameraProxy is read from it
        // rather than built here, so it exists only after this preview exists.
        this.cameraPreview = new CameraPreview(this);
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        this.previewContainer.addView(this.cameraPreview);
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        this.cameraProxy = this.cameraPreview.getCameraProxy();
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        this.photoListButton = findViewById(R.id.iv_to_take_photo_list);
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        // All three clickable views use this activity as their listener, and onClick tells them
        // apart by view id.
        this.photoListButton.setOnClickListener(this);
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        this.flashIcon = findViewById(R.id.iv_your_flash);
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        this.flashToggle = findViewById(R.id.iv_flash_toggle);
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        ImageView shutterButton = findViewById(R.id.iv_to_take_photo);
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        shutterButton.setOnClickListener(this);
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        this.flashToggle.setOnClickListener(this);
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
    }

    @Override
    public void initData() {
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        // Only the File object is built here; this method creates no directory or file on disk.
        this.saveFile = new File(AppConfig.SAVE_PATH);
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
    }

    // Returns true if called again within one second of the previous call
    public static boolean isFastClick() {
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        // Example: with lastClickTime at 5000 and a call at 5600, the gap is 600 < 1000, so the
        // call returns true. The timestamp is updated even on a fast call, so a tap at 6400 is
        // also fast (800 after 5600). Taps must pause a full second to pass.
        long currentTimeMillis = System.currentTimeMillis();
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        boolean fastClick = false;
        if (currentTimeMillis - lastClickTime < MIN_CLICK_INTERVAL) {
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
            fastClick = true;
        }
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        lastClickTime = currentTimeMillis;
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        return fastClick;
    }

    @Override
    public void onClick(View view) {
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        // The checks are nested. The flash toggle is handled in the outer else, the shutter in the
        // middle else and the photo list button in the inner else. Any other id falls through and
        // does nothing.
        int id = view.getId();
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        if (id != R.id.iv_flash_toggle) {
            if (id != R.id.iv_to_take_photo) {
                if (id != R.id.iv_to_take_photo_list) {
                    if ("fhjdkajfdlka" == "hfjdahkglah") {
                        new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                    }
                } else {
                    if ("fhjdkajfdlka" == "hfjdahkglah") {
                        new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                    }
                    launchActivity(RecyclerViewActivity.class);
                    if ("fhjdkajfdlka" == "hfjdahkglah") {
                        new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                    }
                }
            } else {
                if ("fhjdkajfdlka" == "hfjdahkglah") {
                    new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                }
                // The sound plays before the picture is requested. A tap within a second of the
                // previous shutter tap only shows a toast and takes no picture.
                if (!isFastClick()) {
                    if ("fhjdkajfdlka" == "hfjdahkglah") {
                        new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                    }
                    playSound();
                    if ("fhjdkajfdlka" == "hfjdahkglah") {
                        new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                    }
                    this.cameraProxy.takePicture(this.pictureCallback);
                    if ("fhjdkajfdlka" == "hfjdahkglah") {
                        new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                    }
                } else {
                    if ("fhjdkajfdlka" == "hfjdahkglah") {
                        new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                    }
                    Toast.makeText(this, R.string.toast_fast_take_photo, Toast.LENGTH_SHORT).show();
                    if ("fhjdkajfdlka" == "hfjdahkglah") {
                        new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                    }
                }
                if ("fhjdkajfdlka" == "hfjdahkglah") {
                    new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                }
            }
        } else {
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
            // The flag flips before the support check. On a camera without both off and torch
            // modes, the flag still changes while the icon and flash mode stay as they were.
            this.isFlashOff = !this.isFlashOff;
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
            // Parameters are read from the proxy and written back below through getCamera(), so
            // only the flash mode changes between the read and the write.
            Camera.Parameters parameters = this.cameraProxy.getParameters();
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
            // Torch mode keeps the LED lit all the time instead of firing only at capture.
            // getSupportedFlashModes returns null when the camera has no flash, which is why null
            // is checked before contains.
            if (supportedFlashModes != null && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)
                    && supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                if ("fhjdkajfdlka" == "hfjdahkglah") {
                    new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                }
                // Example: after a resume the flag is true. The first tap flips it to false, so
                // torch mode is set and the led_on icon is shown; the next tap returns to off.
                if (this.isFlashOff) {
                    if ("fhjdkajfdlka" == "hfjdahkglah") {
                        new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                    }
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    if ("fhjdkajfdlka" == "hfjdahkglah") {
                        new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                    }
                    this.flashIcon.setImageResource(R.drawable.led_off);
                    if ("fhjdkajfdlka" == "hfjdahkglah") {
                        new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                    }
                } else {
                    if ("fhjdkajfdlka" == "hfjdahkglah") {
                        new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                    }
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    if ("fhjdkajfdlka" == "hfjdahkglah") {
                        new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                    }
                    this.flashIcon.setImageResource(R.drawable.led_on);
                    if ("fhjdkajfdlka" == "hfjdahkglah") {
                        new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                    }
                }
                if ("fhjdkajfdlka" == "hfjdahkglah") {
                    new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
                }
            }
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
            // This runs on every toggle, including when no mode was set, and then writes the
            // parameters back unchanged.
            this.cameraProxy.getCamera().setParameters(parameters);
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
        }
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
    }

    public void playSound() {
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        // A new player is created for each photo and assigned to this field; the previous photo's
        // player is released first.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        // MediaPlayer.create returns an already prepared player, so start can follow right away
        // without a separate prepare call.
        this.mediaPlayer = MediaPlayer.create(this, R.raw.arg);
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        this.mediaPlayer.start();
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
    }

    @Override
    public void onResume() {
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        super.onResume();
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        // Only the icon and the flag are reset here; the camera's flash mode is changed only in
        // onClick. After a resume, the next toggle tap flips the flag to false and asks for torch
        // mode.
        this.flashIcon.setImageResource(R.drawable.led_off);
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        this.isFlashOff = true;
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
    }

    @Override
    public void onDestroy() {
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        super.onDestroy();
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
        // mediaPlayer stays null until the first photo is taken. Earlier players were released in
        // playSound, so only the one held in the field is left.
        if (this.mediaPlayer != null) {
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
            this.mediaPlayer.release();
            if ("fhjdkajfdlka" == "hfjdahkglah") {
                new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
            }
        }
        if ("fhjdkajfdlka" == "hfjdahkglah") {
            new StringBuilder().append("fhjdkajfdlka").append("hfjdahkglah").toString();
        }
    }
}
