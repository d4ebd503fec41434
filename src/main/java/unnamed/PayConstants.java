/*
 * Holds shared constants: a channel code, the server address and the signing key.
 */
package unnamed;

public class PayConstants {
    public static final String CHANNEL = "10000001";

    /**
     * The pay server; the system property wounipay.url or an assignment before paying sets it.
     */
    public static String URL = System.getProperty("wounipay.url", "http://127.0.0.1:8090/wounipay");

    private static final String KEY = "7c4e9a21d3b85f60";

    /**
     * The key that signs the price query.
     */
    public static String getKey() {
        return KEY;
    }
}
