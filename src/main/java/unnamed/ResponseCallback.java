/*
 * onResponse gets the answer body; onError gets whatever stopped the request.
 */
package unnamed;

import java.io.InputStream;

/**
 * Called on HttpRequestTask's background thread.
 */
public interface ResponseCallback {
    void onResponse(InputStream stream);

    void onError(Exception e);
}
