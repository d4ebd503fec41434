/*
 * Runs one request per task on AsyncTask's background thread. Its inputs come as an untyped
 * argument array whose order callers must keep: url, method, RequestParams, ResponseCallback.
 * Results leave only through the callback, never through onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * execute(url, method, params, callback): GET sends the params as the query string, POST as a form
 * body. The answer's stream goes to callback.onResponse on the background thread; a failed
 * connection, an HTTP error status or an exception while the answer is read goes to onError.
 */
public class HttpRequestTask extends AsyncTask<Object, Void, Void> {
    private final HttpClientFactory factory;

    public HttpRequestTask(HttpClientFactory factory) {
        this.factory = factory;
    }

    @Override
    protected Void doInBackground(Object... args) {
        // These casts sit outside the try, so a wrong type at any index throws ClassCastException
        // and reaches neither callback.
        String url = (String) args[0];
        String method = (String) args[1];
        String query = ((RequestParams) args[2]).encode();
        ResponseCallback callback = (ResponseCallback) args[3];
        try {
            // For GET the encoded params ride on the URL, e.g. url?a=1&b=2; for POST the URL stays
            // bare.
            HttpURLConnection connection = factory.open("GET".equals(method) ? url + "?" + query : url);
            try {
                connection.setRequestMethod(method);
                if ("POST".equals(method)) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                    out.close();
                }
                // Any status but 200 becomes an IOException, so the catch sends it to onError like
                // a network failure.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                // The stream must be read inside onResponse, since disconnect in the finally block
                // closes it right after.
                callback.onResponse(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // This also catches exceptions thrown by callback.onResponse itself, which then reach
            // onError as well.
            callback.onError(e);
        }
        return null;
    }
}
