/*
 * Collects request fields in insertion order and renders them as UTF-8 form encoding, used both
 * for query strings and for POST bodies.
 */
package unnamed;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    /**
     * LinkedHashMap keeps the order of put calls in the output; putting a key again replaces its
     * value but keeps its first position.
     */
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        params.put(key, value);
    }

    /**
     * The form encoding "a=1&b=2" of the params that have a value.
     */
    public String encode() {
        StringBuilder str = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value drops its key too, so {a=1, b=null, c=x y} encodes as a=1&c=x+y.
            if (null == entry.getValue()) {
                continue;
            }
            if (str.length() > 0) {
                str.append('&');
            }
            str.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
        }
        return str.toString();
    }
}
