/*
 * Wraps one android.hardware.Camera in a nullable field, set from construction or openCamera until
 * releaseCamera. The preview, capture and parameter calls all go to that instance, so they need it
 * open.
 */
package unnamed;

import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Holds the back camera: opened when created, released when the preview's surface goes away.
 */
public class CameraProxy {

    private static final String TAG = "CameraProxy";

    private Camera camera;

    public CameraProxy() {
        openCamera();
    }

    /** Opens the back camera, unless it is open already. */
    public void openCamera() {
        if (camera == null) {
            // Camera.open() with no argument opens the first back-facing camera and throws when it
            // cannot connect.
            camera = Camera.open();
        }
    }

    public void startPreview(SurfaceHolder holder) {
        try {
            // When the display cannot be set, the early return skips startPreview.
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            Log.e(TAG, "Cannot show the preview", e);
            return;
        }
        camera.startPreview();
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Clearing the field lets openCamera open a new camera next time.
            camera = null;
        }
    }

    public void takePicture(Camera.PictureCallback jpegCallback) {
        // Only the JPEG callback is given; the shutter and raw callbacks are null.
        camera.takePicture(null, null, jpegCallback);
    }

    public Camera.Parameters getParameters() {
        return camera.getParameters();
    }

    public Camera getCamera() {
        return camera;
    }
}
