/*
 * Stand-in for the app's ad service, which is not rebuilt here: it loads no ad and shows none.
 * show() reports at once that the ad closed, not rewarded, as the real service does once a
 * user closes an ad.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdHelper {

    public interface OnAdClosedListener {
        void onAdClosed(boolean rewarded);
    }

    /**
     * The activity is ignored: nothing is stored or prepared, so no ad is ever loaded.
     */
    public AdHelper(Activity activity) {
    }

    /** Loads no banner: the layout stays empty. */
    public static void loadBanner(FrameLayout adLayout) {
    }

    public void show(OnAdClosedListener listener) {
        listener.onAdClosed(false);
    }
}
