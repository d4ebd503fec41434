/*
 * Gives each Robolectric test a fresh Activity, a local pay server whose URL replaces
 * PayConstants.URL, and a RequestDelegate that writes each callback into calls as one string.
 * Tests start a flow, get the newest dialog with latest, and then read and drive it by its visible
 * text through find, texts, click, back and exit, all of which walk the dialog's decor view. await
 * idles the main looper while it polls, so anything posted to the main looper can run while the
 * test waits.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unicom.wounipaysms.beans.GetMessageRsp;
import com.unicom.wounipaysms.delegate.RequestDelegate;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import payserver.PayServer;

/**
 * An Activity as the calling app, a delegate that records its calls, and the pay server stand-in.
 */
public abstract class PayTestSupport {
    protected Activity activity;
    protected PayServer server;
    /**
     * Synchronized, so a callback that runs off the test thread can add to the list while await
     * reads it.
     */
    protected final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    protected final RequestDelegate delegate = new RequestDelegate() {
        @Override
        public void requestSuccess(GetMessageRsp response) {
            // A success reads as "paid " and the status, e.g. "paid 00000" when the server charges
            // the order.
            calls.add("paid " + response.getstatus());
        }

        @Override
        public void requestFailed(int errorCode, String message) {
            // A failure reads as code, space, message, e.g. "9991 用户取消订购".
            calls.add(errorCode + " " + message);
        }
    };

    @Before
    public void startServer() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        server = new PayServer();
        // Must be set before a test builds a flow; each server takes a new free port, so the field
        // is reset for every test.
        PayConstants.URL = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A caller's Bundle for one product of the stand-in. */
    protected static Bundle bundle(String imsi, String consumeCode, String consumePrice) {
        // The server's order answer falls back to UNKNOWN_PRODUCT unless cpId and consumeCode
        // match one of its products, so only imsi, consumeCode and price vary here.
        Bundle bundle = new Bundle();
        bundle.putString("imsi", imsi);
        bundle.putString("cpId", "90211");
        bundle.putString("appId", "app7");
        bundle.putString("myId", "me3");
        bundle.putString("consumeCode", consumeCode);
        bundle.putString("subject", "金币礼包");
        bundle.putString("productid", "p100");
        bundle.putString("consumePrice", consumePrice);
        return bundle;
    }

    protected static Dialog latest() {
        // Gives null when no dialog has been shown in this test, which onlyUnicomImsisPay asserts.
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the UI thread until the condition holds, for at most ten seconds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of a 10 ms sleep give the ten-second bound; the assert below checks once
        // more, so a condition met in the last round still passes.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The first text view of the dialog whose text is exactly text, a button if button is set. */
    protected static TextView find(Dialog dialog, String text, boolean button) {
        List<TextView> views = new ArrayList<TextView>();
        collect(dialog.getWindow().getDecorView(), views);
        for (TextView view : views) {
            // With button set, a view with the same text but no click listener is passed over,
            // such as a label that repeats a button's words.
            if (text.equals(view.getText().toString()) && (!button || view.hasOnClickListeners())) {
                return view;
            }
        }
        // Failing here stops a test at the missing view instead of handing back null.
        throw new AssertionError("no view shows " + text);
    }

    /** Every text of the dialog, joined by "|". */
    protected static String texts(Dialog dialog) {
        List<TextView> views = new ArrayList<TextView>();
        collect(dialog.getWindow().getDecorView(), views);
        StringBuilder all = new StringBuilder();
        for (TextView view : views) {
            // Every text is followed by '|', so a test can match a whole text such as "支  付|" and
            // not just its start.
            all.append(view.getText()).append('|');
        }
        return all.toString();
    }

    protected static void click(Dialog dialog, String text) {
        // performClick gives true only when a click listener ran, so a button that lost its
        // listener fails here.
        assertTrue(find(dialog, text, true).performClick());
    }

    /** The back key as a device sends it: the up event only reaches a dialog still showing. */
    protected static void back(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        if (dialog.isShowing()) {
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** Leaves the dialog by its button of that text, or by the back key for "back". */
    protected static void exit(Dialog dialog, String exit) {
        if ("back".equals(exit)) {
            back(dialog);
        } else {
            click(dialog, exit);
        }
        // The exit's name is the failure message if the dialog stays open.
        assertFalse(exit, dialog.isShowing());
    }

    /**
     * Adds a view before its children, so views come in depth-first pre-order, and find returns
     * the first match in that order.
     */
    private static void collect(View view, List<TextView> views) {
        if (view instanceof TextView) {
            views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }
}
