/*
 * Ties the camera's life to the surface. The camera proxy opens the camera when the view is built.
 * Each created surface opens the camera if needed and starts the preview on it, and a destroyed
 * surface stops and releases it.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows the camera's preview while its surface exists, and frees the camera when it goes away.
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private final CameraProxy cameraProxy;

    public CameraPreview(Context context) {
        super(context);
        cameraProxy = new CameraProxy();
        getHolder().addCallback(this);
    }

    public CameraProxy getCameraProxy() {
        return cameraProxy;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A no-op for the first surface, since the constructor has already opened the camera;
        // after a release it opens a fresh one.
        cameraProxy.openCamera();
        cameraProxy.startPreview(holder);
    }

    /**
     * Size changes do not restart the preview.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraProxy.releaseCamera();
    }
}
