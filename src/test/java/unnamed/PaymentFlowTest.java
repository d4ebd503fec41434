/*
 * Drives PaymentFlow, and once ConsumeFeeRequest, against the local pay server, checking which
 * dialogs appear, what they show, what the delegate receives and which form fields reach the
 * server. The server answers orders unpaid unless chargeOrders(true) is called, so most flows end
 * in PayServer.UNPAID reported with "订购失败", which still shows that the order was sent. After each
 * step the newest dialog is taken again through latest.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;

import com.unicom.wounipaysms.dialog.ConfirmPayFullScreenDialog;
import com.unicom.wounipaysms.dialog.SelectPaymentMethodDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import payserver.PayServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest extends PayTestSupport {
    /**
     * These tests order consumeCode 000211001 at price 150, which the dialogs show as "1.5元".
     */
    private Bundle bundle(String imsi) {
        return bundle(imsi, "000211001", "150");
    }

    @Test
    public void paysThroughSelectAndConfirmDialogs() throws Exception {
        Bundle bundle = bundle("460010000000001");
        bundle.putString("provider", "星河工作室");
        new PaymentFlow(bundle, delegate, activity);

        Dialog select = latest();
        assertTrue(select instanceof SelectPaymentMethodDialog);
        String text = texts(select);
        assertTrue(text, text.contains("支  付|") && text.contains("金币礼包") && text.contains("1.5元"));
        // Choosing 话费支付 must close the select dialog and open the confirm dialog.
        click(select, "话费支付");
        assertFalse(select.isShowing());

        Dialog confirm = latest();
        assertTrue(confirm instanceof ConfirmPayFullScreenDialog);
        text = texts(confirm);
        assertTrue(text, text.contains("金币礼包") && text.contains("提供商：\t 星河工作室")
                && text.contains("1.5元") && text.contains("话费支付"));
        // The bundle has no providerTel, so no 客服电话 line is shown; the next test covers the
        // opposite case.
        assertFalse(text, text.contains("客服电话"));
        click(confirm, "确认支付");
        // A progress dialog stays up while the order is pending and is asserted gone once the
        // callback arrives.
        Dialog progress = latest();
        assertTrue(progress.isShowing());
        assertTrue(texts(progress).contains("正在订购，请稍候..."));

        await(() -> !calls.isEmpty());
        // The unpaid status 10003 reaches the delegate as error code 10003 with the message 订购失败,
        // i.e. "10003 订购失败".
        assertEquals(Arrays.asList(Integer.parseInt(PayServer.UNPAID) + " 订购失败"), calls);
        assertFalse(progress.isShowing());
        // The caller gave no cpOrderId, so cporderid is 24 zeros; command 01 and feetype 12 come
        // from the flow, not the caller.
        Map<String, String> order = server.orders().get(0);
        assertEquals("01", order.get("command"));
        assertEquals("12", order.get("feetype"));
        assertEquals("000000000000000000000000", order.get("cporderid"));
        assertEquals(PayConstants.CHANNEL, order.get("channel"));
        // The timestamp must be fourteen digits beginning with 20.
        assertTrue(order.get("timestamp").matches("20\\d{12}"));
        assertEquals("90211|app7|me3|金币礼包|p100|000211001", order.get("cpId") + "|" + order.get("appId")
                + "|" + order.get("myId") + "|" + order.get("subject") + "|" + order.get("productid")
                + "|" + order.get("consumeCode"));
    }

    @Test
    public void confirmTypeOneGoesStraightToConfirmWithTheCallersOrderId() throws Exception {
        // Charged orders answer 00000, which the delegate records as "paid 00000".
        server.chargeOrders(true);
        Bundle bundle = bundle("460090000000003");
        // confirmType 1 skips the select dialog and opens the confirm dialog first.
        bundle.putInt("confirmType", 1);
        bundle.putString("cpOrderId", "order-42");
        // With providerTel set and no provider, the confirm dialog shows the phone line but no 提供商
        // line.
        bundle.putString("providerTel", "4001234567");
        new PaymentFlow(bundle, delegate, activity);

        Dialog confirm = latest();
        assertTrue(confirm instanceof ConfirmPayFullScreenDialog);
        String text = texts(confirm);
        assertTrue(text, text.contains("客服电话：4001234567"));
        assertFalse(text, text.contains("提供商"));
        click(confirm, "确认支付");
        await(() -> !calls.isEmpty());
        assertEquals(Arrays.asList("paid 00000"), calls);
        assertEquals("order-42", server.orders().get(0).get("cporderid"));
    }

    @Test
    public void cancelReports9991OnceAndDismisses() throws Exception {
        // {confirmType, what is pressed on the first dialog shown: a button, or the back key}
        String[][] cases = {{"0", "返回"}, {"0", "back"}, {"1", "取消支付"}, {"1", "返回"}, {"1", "back"}};
        for (String[] c : cases) {
            // The same calls list serves every case, so it is emptied first; a cancel reported
            // twice, by a button and by the dismissal, would leave two entries and fail.
            calls.clear();
            Bundle bundle = bundle("460010000000001");
            bundle.putInt("confirmType", Integer.parseInt(c[0]));
            new PaymentFlow(bundle, delegate, activity);
            Dialog dialog = latest();
            exit(dialog, c[1]);
            assertEquals(Arrays.toString(c), Arrays.asList("9991 用户取消订购"), calls);
        }

        calls.clear();
        new PaymentFlow(bundle("460010000000001"), delegate, activity);
        Dialog select = latest();
        click(select, "话费支付");
        // Back on dialogs already closed by their buttons must not report a cancel: the only
        // callback expected is the order's 订购失败.
        back(select);
        Dialog confirm = latest();
        click(confirm, "确认支付");
        back(confirm);
        await(() -> !calls.isEmpty());
        assertEquals(Arrays.asList(Integer.parseInt(PayServer.UNPAID) + " 订购失败"), calls);
    }

    @Test
    public void onlyUnicomImsisPay() {
        // These IMSIs, and null, get 9992 from both PaymentFlow and ConsumeFeeRequest and no
        // dialog at all.
        for (String imsi : new String[] {"460001234567890", "460031234567890", "310260000000000", null}) {
            calls.clear();
            new PaymentFlow(bundle(imsi), delegate, activity);
            new ConsumeFeeRequest(bundle(imsi), delegate, activity);
            assertNull(latest());
            // Two copies, one from each request built above.
            assertEquals(imsi, Collections.nCopies(2, "9992 非联通的卡，请换另外的支付方式"), calls);
        }
        // IMSIs beginning 46001, 46006 and 46009 are accepted and reach the select dialog.
        for (String imsi : new String[] {"460010000000009", "460060000000009", "460090000000009"}) {
            new PaymentFlow(bundle(imsi), delegate, activity);
            assertTrue(imsi, latest() instanceof SelectPaymentMethodDialog);
        }
    }

    @Test
    public void mapGetsPayParamsAndNoDialog() {
        // The map form fills the pay parameters in place: command, cporderid and feetype are
        // overwritten even when already set, other keys such as cpId are kept, and no dialog or
        // callback follows.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("command", "99");
        map.put("cporderid", "mine");
        map.put("feetype", "23");
        map.put("cpId", "90211");
        new PaymentFlow(map, delegate, activity);
        assertEquals("01", map.get("command"));
        assertEquals("000000000000000000000000", map.get("cporderid"));
        assertEquals("12", map.get("feetype"));
        assertEquals("90211", map.get("cpId"));
        assertNull(latest());
        assertTrue(calls.isEmpty());
    }
}
