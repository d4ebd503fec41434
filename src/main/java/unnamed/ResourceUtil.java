/*
 * Two small helpers: an IMSI prefix test, and drawable loading that forwards to DrawableLoader.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResourceUtil {
    /**
     * China Unicom's networks: MCC 460 with MNC 01, 06 or 09.
     */
    public static boolean isUnicomCard(String imsi) {
        // A null IMSI gives false; "460060000000002" matches on its first five digits.
        return null != imsi
                && (imsi.startsWith("46001") || imsi.startsWith("46006") || imsi.startsWith("46009"));
    }

    /**
     * This two-argument form always loads a nine-patch; plain images need the three-argument form.
     */
    public static Drawable getDrawable(Context context, String path) {
        return DrawableLoader.loadNinePatch(context, path);
    }

    public static Drawable getDrawable(Context context, String path, String srcName) {
        return DrawableLoader.loadDrawable(context, path, srcName);
    }
}
