/*
 * Saves a bitmap as a JPEG file named by the time, logging rather than throwing when the write
 * fails.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    /**
     * Writes the bitmap as a JPEG into a new file in the folder, named by the time of the call, and
     * creates the folder when it is missing.
     */
    public static void saveBitmap(Bitmap bitmap, File folder) {
        folder.mkdirs();
        // Named from the current time in milliseconds, so saves made at different times never
        // share a name.
        File file = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Log.e(TAG, "Cannot save " + file, e);
        }
    }
}
