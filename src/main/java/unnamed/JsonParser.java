/*
 * Maps a UTF-8 JSON stream onto a class by field name, with a new Gson on each call. The reader is
 * not closed here; that is left to the stream's owner.
 */
package unnamed;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class JsonParser {
    /**
     * The JSON object in stream, read into a new cls; null for an empty stream.
     */
    public static <T> T parse(Class<T> cls, InputStream stream) {
        return new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8), cls);
    }
}
