/*
 * Computes a lowercase-hex HMAC-SHA1 signature of UTF-8 text under a UTF-8 key.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtil {
    /**
     * HmacSHA1 of data under key, as lowercase hex.
     */
    public static String sign(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                // Each byte gives two hex digits, so the 20-byte HMAC-SHA1 result is always 40
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            // Wrapped unchecked, so callers need no throws clause; every Java platform must
            // provide HmacSHA1.
            throw new IllegalStateException(e);
        }
    }
}
