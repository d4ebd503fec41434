/*
 * Decodes images packed as classpath resources rather than Android resources, either as
 * stretchable nine-patches or as plain drawables. Each call opens the stream through the class
 * loader, decodes it, and closes it in a finally block.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the library's art from the jar's own resources, at paths such as "drawable/x.png".
 */
public class DrawableLoader {
    /**
     * path names a compiled nine-patch, whose chunk the decoded bitmap carries.
     */
    public static NinePatchDrawable loadNinePatch(Context context, String path) {
        InputStream stream = open(path);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            // The empty Rect gives the drawable zero padding on every side.
            return new NinePatchDrawable(context.getResources(), bitmap,
                    bitmap.getNinePatchChunk(), new Rect(), null);
        } finally {
            close(stream);
        }
    }

    public static Drawable loadDrawable(Context context, String path, String srcName) {
        InputStream stream = open(path);
        try {
            return Drawable.createFromResourceStream(context.getResources(), null, stream, srcName);
        } finally {
            close(stream);
        }
    }

    private static InputStream open(String path) {
        // Resolved from the class loader's root, so a path takes no leading slash, e.g.
        // "drawable/message_btn_bg.9.png". A path that matches nothing gives null.
        return DrawableLoader.class.getClassLoader().getResourceAsStream(path);
    }

    private static void close(InputStream stream) {
        try {
            stream.close();
        } catch (IOException e) {
            // nothing was written; the drawable is already decoded
        }
    }
}
