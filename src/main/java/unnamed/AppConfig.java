/*
 * Holds the one folder path shared by the saving code and the photo list; it is computed once,
 * when the class loads.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

public class AppConfig {

    /** The folder of the photos, under the external storage directory. */
    public static final String SAVE_PATH = new File(Environment.getExternalStorageDirectory(), "CameraPhotos").getPath();
}
