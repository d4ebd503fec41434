/*
 * Counts null and the zero-length string as empty; a blank such as " " is not empty.
 */
package unnamed;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return null == str || str.length() == 0;
    }
}
