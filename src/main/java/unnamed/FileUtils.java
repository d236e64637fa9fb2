/*
 * Deletes one file, returning false when nothing was deleted.
 */
package unnamed;

import java.io.File;

public class FileUtils {

    public static boolean deleteFile(File file) {
        return file.delete();
    }
}
