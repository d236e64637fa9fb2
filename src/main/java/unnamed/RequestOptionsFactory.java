/*
 * Makes the options for full-screen viewing, with a higher limit than the list's 512-pixel
 * thumbnails.
 */
package unnamed;

public class RequestOptionsFactory {

    /** The largest size, in pixels, to sample a photo down to: enough for a screen. */
    private static final int PHOTO_MAX_SIZE = 2048;

    public static RequestOptions create() {
        return new RequestOptions(PHOTO_MAX_SIZE);
    }
}
