/*
 * Drives the camera screen through Robolectric's camera, surface and media player shadows. It
 * covers the preview's start, release and restart over the activity's life, the full-screen flags
 * on focus, the shutter's sound, saving and fast-tap guard, and the torch toggle with its icon.
 * Surface callbacks are fired by hand, because the fake surface holder never creates or destroys a
 * surface by itself. One test swaps in JpegCamera so that a capture hands back decodable JPEG
 * bytes.
 */
package com.prirara.camera.plus.activity.function;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.prirara.camera.plus.R;
import com.prirara.camera.plus.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;

import unnamed.AppConfig;
import unnamed.CameraPreview;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** The device's camera: it hands the picture callback a real JPEG, where Robolectric's hands an empty one. */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * Set by the test before the shutter is pressed; static because Robolectric creates the
         * shadow instance.
         */
        static byte[] picture;

        @RealObject
        private Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Calls the JPEG callback at once on the calling thread and skips the shutter and raw
            // callbacks, so the capture completes inside performClick.
            jpeg.onPictureTaken(picture, camera);
        }
    }

    @Before
    public void setUp() {
        // the device knows its media; Robolectric's player needs to be told
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
    }

    private static CameraPreview preview(HomeActivity home) {
        // The screen adds the CameraPreview as the first child of this frame.
        return (CameraPreview) ((FrameLayout) home.findViewById(R.id.camera_preview)).getChildAt(0);
    }

    private static void surfaceCreated(CameraPreview preview) {
        // Delivers surfaceCreated to every registered callback, the preview among them, as a real
        // surface would when it appears.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
    }

    @Test
    public void previewRunsInFullScreenAndAgainAfterLeaving() {
        ActivityController<HomeActivity> controller = Screens.openCamera();
        CameraPreview preview = preview(controller.get());
        surfaceCreated(preview);
        Camera camera = preview.getCameraProxy().getCamera();
        // The preview must start on the preview view's own holder once the surface exists.
        assertTrue(shadowOf(camera).isPreviewing());
        assertSame(preview.getHolder(), shadowOf(camera).getPreviewDisplay());

        controller.windowFocusChanged(true);
        // On gaining focus the screen must request immersive sticky full screen with navigation
        // hidden: exactly these six flags and no others.
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                controller.get().getWindow().getDecorView().getSystemUiVisibility());

        // The surface is destroyed by hand after stop, as a device destroys it when the screen
        // leaves view.
        controller.pause().stop();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(preview.getHolder());
        }
        // The camera is stopped and released once the surface is gone.
        assertTrue(shadowOf(camera).isReleased());

        controller.restart().resume();
        surfaceCreated(preview);
        Camera reopened = preview.getCameraProxy().getCamera();
        // After the restart the proxy opens a new Camera instead of reusing the released one.
        assertNotSame(camera, reopened);
        assertTrue(shadowOf(reopened).isPreviewing());
    }

    @Test
    @Config(shadows = JpegCamera.class)
    public void shutterPlaysSoundAndSavesEachCaptureButNotAFastTap() throws InterruptedException {
        // Runs AsyncTask work inline, so the save completes before the test checks the folder.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // 40 by 30 so the saved file's size can be checked; red so its pixels can be.
        JpegCamera.picture = Screens.jpeg(40, 30, Color.RED);
        File folder = new File(AppConfig.SAVE_PATH);
        HomeActivity home = Screens.openCamera().get();
        View shutter = home.findViewById(R.id.iv_to_take_photo);

        shutter.performClick();
        // Runs what the screen posted to the main thread after the capture.
        shadowOf(Looper.getMainLooper()).idle();
        // Read by reflection, since the screen does not expose its sound player.
        MediaPlayer player = ReflectionHelpers.getField(home, "mediaPlayer");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // The preview must be running again after the capture.
        assertTrue(shadowOf(preview(home).getCameraProxy().getCamera()).isPreviewing());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(40, picture.getWidth());
        assertEquals(30, picture.getHeight());
        // JPEG is lossy, so the center pixel is checked against ranges: strong red, little green.
        assertTrue(Color.red(picture.getPixel(20, 15)) > 200 && Color.green(picture.getPixel(20, 15)) < 50);

        shutter.performClick();
        // A second tap right away is refused with a toast and saves nothing.
        assertEquals(home.getString(R.string.toast_fast_take_photo), ShadowToast.getTextOfLatestToast());
        assertEquals(1, folder.listFiles().length);

        // The wait has to outlast the screen's fast-tap window for the next tap to be accepted.
        Thread.sleep(1000);
        shutter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, folder.listFiles().length);
        // The new capture gets its own file next to the first, which is kept.
        assertTrue(Arrays.asList(folder.listFiles()).contains(saved[0]));
        // The player read after the first capture is in END, its released state, once the third
        // tap has run.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void torchSwitchesWhereSupportedAndEveryResumeShowsOff() {
        ActivityController<HomeActivity> controller = Screens.openCamera();
        HomeActivity home = controller.get();
        Camera camera = preview(home).getCameraProxy().getCamera();
        // Offering torch among the supported modes is what lets the toggle switch it.
        shadowOf(camera.getParameters()).setSupportedFlashModes("off", "torch");
        View toggle = home.findViewById(R.id.iv_flash_toggle);
        ImageView icon = home.findViewById(R.id.iv_your_flash);

        // Each tap flips between torch and off, and the icon follows: led_on with torch, led_off
        // otherwise.
        for (String mode : new String[] {"torch", "off", "torch"}) {
            toggle.performClick();
            assertEquals(mode, camera.getParameters().getFlashMode());
            assertEquals(mode.equals("torch") ? R.drawable.led_on : R.drawable.led_off,
                    shadowOf(icon.getDrawable()).getCreatedFromResId());
        }

        controller.pause().resume();
        // A pause and resume leaves the icon at led_off, even after the torch was last turned on.
        assertEquals(R.drawable.led_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void torchLeavesModeOnCameraWithoutTorch() {
        HomeActivity home = Screens.openCamera().get();
        Camera camera = preview(home).getCameraProxy().getCamera();
        String mode = camera.getParameters().getFlashMode();
        home.findViewById(R.id.iv_flash_toggle).performClick();
        // Without setSupportedFlashModes torch is not offered, so a tap leaves the mode as it was
        // and the icon at led_off.
        assertEquals(mode, camera.getParameters().getFlashMode());
        assertEquals(R.drawable.led_off, shadowOf(((ImageView) home.findViewById(R.id.iv_your_flash)).getDrawable()).getCreatedFromResId());
    }
}
