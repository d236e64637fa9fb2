/*
 * Holds one size limit, fixed at construction, so a single instance can serve many requests.
 */
package unnamed;

/**
 * How ImageLoader decodes a picture: it samples it down until no side is over maxSize pixels.
 */
public class RequestOptions {

    private final int maxSize;

    public RequestOptions(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getMaxSize() {
        return maxSize;
    }
}
