/*
 * Reads the screen size class from the activity's configuration by masking screenLayout down to
 * its size bits.
 */
package app.display;

import android.app.Activity;
import android.content.res.Configuration;

public class ScreenUtils {

    /**
     * The screen size class: Configuration.SCREENLAYOUT_SIZE_SMALL to _XLARGE (1 to 4).
     */
    public static int getScreenFlag(Activity activity) {
        return activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    }
}
