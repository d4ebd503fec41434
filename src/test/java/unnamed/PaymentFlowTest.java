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

@RunWith(RobolectricTestRunner.class)
public class PaymentFlowTest extends PayTestSupport {
    private Bundle bundle(String imsi) {
        Bundle bundle = new Bundle();
        bundle.putString("imsi", imsi);
        bundle.putString("cpId", "90211");
        bundle.putString("appId", "app7");
        bundle.putString("myId", "me3");
        bundle.putString("consumeCode", "000211001");
        bundle.putString("subject", "金币礼包");
        bundle.putString("productid", "p100");
        bundle.putString("consumePrice", "150");
        return bundle;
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
        click(select, "话费支付");
        assertFalse(select.isShowing());

        Dialog confirm = latest();
        assertTrue(confirm instanceof ConfirmPayFullScreenDialog);
        text = texts(confirm);
        assertTrue(text, text.contains("金币礼包") && text.contains("提供商：\t 星河工作室")
                && text.contains("1.5元") && text.contains("话费支付"));
        assertFalse(text, text.contains("客服电话"));
        click(confirm, "确认支付");
        Dialog progress = latest();
        assertTrue(progress.isShowing());
        assertTrue(texts(progress).contains("正在订购，请稍候..."));

        await(() -> !calls.isEmpty());
        assertEquals(Arrays.asList(Integer.parseInt(payserver.PayServer.UNPAID) + " 订购失败"), calls);
        assertFalse(progress.isShowing());
        Map<String, String> order = server.orders().get(0);
        assertEquals("01", order.get("command"));
        assertEquals("12", order.get("feetype"));
        assertEquals("000000000000000000000000", order.get("cporderid"));
        assertEquals(PayConstants.CHANNEL, order.get("channel"));
        assertTrue(order.get("timestamp").matches("20\\d{12}"));
        assertEquals("90211|app7|me3|金币礼包|p100|000211001", order.get("cpId") + "|" + order.get("appId")
                + "|" + order.get("myId") + "|" + order.get("subject") + "|" + order.get("productid")
                + "|" + order.get("consumeCode"));
    }
}
