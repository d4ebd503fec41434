/*
 * Formats a time as a fourteen-digit, year-to-second string in the default time zone.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {
    public static String format(Date date) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(date);
    }
}
