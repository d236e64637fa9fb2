/*
 * Decodes an image file on the calling thread into an ImageView, sampled down so its longer side
 * fits the options' limit. with and load only record the file, and prepare turns it into a
 * Request. into reads the options without a null check, so apply must come before it; placeholder
 * is optional.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows a picture file in an ImageView:
 * with(context).load(file).prepare().apply(options).placeholder(resId).into(view).
 */
public class ImageLoader {

    private File file;

    private ImageLoader() {
    }

    public static ImageLoader with(Context context) {
        // The context is not kept; each call returns a new loader.
        return new ImageLoader();
    }

    public ImageLoader load(File file) {
        this.file = file;
        return this;
    }

    /** Makes the request that apply, placeholder and into configure. */
    public Request prepare() {
        return new Request(file);
    }

    public static class Request {

        private final File file;
        private RequestOptions options;
        private int placeholderId;

        private Request(File file) {
            this.file = file;
        }

        public Request apply(RequestOptions options) {
            this.options = options;
            return this;
        }

        public Request placeholder(int placeholderId) {
            this.placeholderId = placeholderId;
            return this;
        }

        /** Shows the placeholder, then the decoded picture; one that cannot be decoded leaves the placeholder. */
        public void into(ImageView view) {
            // 0 means no placeholder was set.
            if (placeholderId != 0) {
                view.setImageResource(placeholderId);
            }
            BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
            decodeOptions.inJustDecodeBounds = true;
            // The first pass only reads the size into outWidth and outHeight and allocates no
            // pixels; a file that cannot be read leaves both at -1, so the loop below stops at
            // once.
            BitmapFactory.decodeFile(file.getPath(), decodeOptions);
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inSampleSize = 1;
            // Doubles the sample size until the longer side divided by it fits: a 1200-pixel side
            // against 512 goes 1200, 600, 300, so the picture decodes at a quarter size, 300 wide.
            while (Math.max(decodeOptions.outWidth, decodeOptions.outHeight) / decodeOptions.inSampleSize > options.getMaxSize()) {
                decodeOptions.inSampleSize *= 2;
            }
            // The second pass decodes the pixels at the chosen sample size.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), decodeOptions);
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        }
    }
}
