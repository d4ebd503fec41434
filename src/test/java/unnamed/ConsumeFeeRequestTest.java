/*
 * Drives ConsumeFeeRequest end to end against PayTestSupport's test pay server: price query,
 * dialogs, order submit and delegate calls, which are recorded as strings in calls. Each test
 * starts a request, waits for a dialog or a call, clicks through by button text, and checks what
 * the server received.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;

import com.unicom.wounipaysms.dialog.ConfirmPayFullScreenDialog;
import com.unicom.wounipaysms.dialog.NoticeDialog;
import com.unicom.wounipaysms.dialog.SelectPaymentMethodDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class ConsumeFeeRequestTest extends PayTestSupport {
    /**
     * Every test bundle uses consume code 000211002; only the IMSI varies.
     */
    private Bundle bundle(String imsi) {
        return bundle(imsi, "000211002", "1");
    }

    @Test
    public void paysTheQueriedPrice() throws Exception {
        // Makes the server accept orders as paid, so the flow ends in requestSuccess with status
        // 00000.
        server.chargeOrders(true);
        Bundle bundle = bundle("460060000000002");
        bundle.putString("cpOrderId", "c-77");
        new ConsumeFeeRequest(bundle, delegate, activity);
        // The constructor writes command and feetype into the caller's bundle itself, before any
        // network work.
        assertEquals("02", bundle.getString("command"));
        assertEquals("13", bundle.getString("feetype"));
        // The querying progress dialog is up at once, before the price answer arrives.
        Dialog progress = latest();
        assertTrue(texts(progress).contains("正在查询，请稍候..."));

        await(() -> latest() instanceof SelectPaymentMethodDialog);
        // The answer closed the progress dialog before the method dialog opened.
        assertFalse(progress.isShowing());
        Dialog select = latest();
        assertTrue(texts(select).contains("6.0元"));
        click(select, "话费支付");
        Dialog confirm = latest();
        assertTrue(texts(confirm).contains("6.0元"));
        click(confirm, "确认支付");
        // Confirming shows a second progress dialog while the order is sent.
        assertTrue(texts(latest()).contains("正在订购，请稍候..."));

        await(() -> !calls.isEmpty());
        assertEquals(Arrays.asList("paid 00000"), calls);
        Map<String, String> order = server.orders().get(0);
        // cpId is never set in this test, so 90211 comes from the shared bundle.
        assertEquals("02|13|c-77|000211002|90211", order.get("command") + "|" + order.get("feetype")
                + "|" + order.get("cporderid") + "|" + order.get("consumeCode") + "|" + order.get("cpId"));
    }

    @Test
    public void confirmTypeOneShowsTheQueriedPriceInTheConfirmDialog() throws Exception {
        Bundle bundle = bundle("460010000000001");
        // With confirmType 1 the method dialog is skipped and the confirm dialog opens straight
        // after the query.
        bundle.putInt("confirmType", 1);
        new ConsumeFeeRequest(bundle, delegate, activity);
        await(() -> latest() instanceof ConfirmPayFullScreenDialog);
        assertTrue(texts(latest()).contains("6.0元"));
    }

    @Test
    public void statusOfAFailedQueryReachesTheDelegateThroughTheNotice() throws Exception {
        // a Unicom IMSI that the pay server does not serve: no product and subscriber match
        new ConsumeFeeRequest(bundle("460010000000777"), delegate, activity);
        await(() -> latest() instanceof NoticeDialog);
        Dialog notice = latest();
        // Back is swallowed and taps outside do nothing, so the notice can only be left through
        // its button.
        back(notice);
        assertTrue(notice.isShowing());
        assertFalse(shadowOf(notice).isCancelableOnTouchOutside());
        // The delegate waits for the user: nothing is reported until 确定 is pressed.
        assertTrue(calls.isEmpty());
        click(notice, "确定");
        assertFalse(notice.isShowing());
        // The server's status string is parsed to an int, so any leading zeros are gone from the
        // reported code.
        assertEquals(Arrays.asList(Integer.parseInt(PayServer.NO_MATCH) + " 金额查询失败"), calls);
    }

    @Test
    public void unreadableOrMissingAnswerReports9999() throws Exception {
        Bundle noCpId = bundle("460010000000001");
        // Without cpId the query gets no usable answer, and the failure is reported as 9999.
        noCpId.remove("cpId");
        new ConsumeFeeRequest(noCpId, delegate, activity);
        await(() -> latest() instanceof NoticeDialog);
        click(latest(), "确定");

        // With the server down the connection fails, which also ends in 9999.
        server.stop();
        new ConsumeFeeRequest(bundle("460010000000001"), delegate, activity);
        // The size check and isShowing make the wait pass over the first, already dismissed notice
        // and hold until the second one is up.
        await(() -> calls.size() == 1 && latest() instanceof NoticeDialog && latest().isShowing());
        click(latest(), "确定");
        assertEquals(Arrays.asList("9999 金额查询失败", "9999 金额查询失败"), calls);
    }

    @Test
    public void mapOrderIsSubmittedAtOnce() throws Exception {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("cpId", "90211");
        map.put("appId", "app9");
        map.put("myId", "me9");
        map.put("cpOrderId", "m-1");
        map.put("consumeCode", "000211001");
        map.put("subject", "体力");
        map.put("productid", "p300");
        // A map skips the price query and the dialogs, and the order goes out at once.
        new ConsumeFeeRequest(map, delegate, activity);
        assertEquals("02", map.get("command"));
        assertEquals("13", map.get("feetype"));
        // latest() is null, so not even a progress dialog was shown.
        assertNull(latest());

        await(() -> !calls.isEmpty());
        // chargeOrders was not enabled, so the server leaves the order unpaid and the non-00000
        // branch of OrderSubmitTask reports it.
        assertEquals(Arrays.asList(Integer.parseInt(PayServer.UNPAID) + " 订购失败"), calls);
        Map<String, String> order = server.orders().get(0);
        assertEquals("02|13|m-1|90211|app9|me9|体力|p300|000211001", order.get("command") + "|"
                + order.get("feetype") + "|" + order.get("cporderid") + "|" + order.get("cpId") + "|"
                + order.get("appId") + "|" + order.get("myId") + "|" + order.get("subject") + "|"
                + order.get("productid") + "|" + order.get("consumeCode"));
    }
}
