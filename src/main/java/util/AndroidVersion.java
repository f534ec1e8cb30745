/*
 * Static helper that measures the physical screen size from the display metrics.
 */
package util;

import android.app.Activity;
import android.util.DisplayMetrics;

public abstract class AndroidVersion {

    /**
     * @param activity activity on the screen to measure
     * @return diagonal of the screen in inches
     */
    public static double getScreenInches(Activity activity)
    {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        double width = dm.widthPixels / dm.xdpi;
        double height = dm.heightPixels / dm.ydpi;
        // Pixels divided by dpi gives inches per side; for example, 1080 by 1920 pixels at 480 dpi
        // is 2.25 by 4 inches, a diagonal of about 4.59.
        return Math.sqrt(width * width + height * height);
    }
}
