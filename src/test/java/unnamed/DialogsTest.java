/*
 * Checks the two pay dialogs on their own, without a request. It covers the wording each payIndex
 * selects, that every button and back closes them when no listener is set, and that the art and
 * the pressed tint draw the expected pixels.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.unicom.wounipaysms.beans.RequestParameterBy3rdBean;
import com.unicom.wounipaysms.dialog.ConfirmPayFullScreenDialog;
import com.unicom.wounipaysms.dialog.SelectPaymentMethodDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends PayTestSupport {
    /**
     * A price of "250" fen, so every dialog built from this bean should show 2.5元.
     */
    private RequestParameterBy3rdBean bean(int payIndex) {
        RequestParameterBy3rdBean bean = new RequestParameterBy3rdBean();
        bean.setConsumePrice("250");
        bean.setPayIndex(payIndex);
        bean.setSubject("会员");
        return bean;
    }

    private Dialog shown(Dialog dialog) {
        dialog.show();
        // Idling the main looper runs layout and posted work, so text checks and pixel reads see
        // the finished views.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void textFollowsPayIndexAndEveryExitDismissesWithoutListener() {
        Dialog select = shown(new SelectPaymentMethodDialog(activity, bean(2)));
        // The expected strings join neighbouring texts with |, so each check also pins down their
        // order.
        assertTrue(texts(select), texts(select).contains("包月退订|您确定退出会员么|"));
        Dialog confirm = shown(new ConfirmPayFullScreenDialog(activity, bean(0)));
        assertTrue(texts(confirm), texts(confirm).contains("确认支付|") && texts(confirm).contains("2.5元"));
        ((ConfirmPayFullScreenDialog) confirm).setContent("会员一个月");
        assertTrue(texts(confirm), texts(confirm).contains("|会员一个月|"));

        // Each exit runs on a fresh dialog, since every exit closes the dialog it acts on.
        for (String exit : new String[] {"话费支付", "返回", "back"}) {
            select = shown(new SelectPaymentMethodDialog(activity, bean(1)));
            assertTrue(texts(select), texts(select).contains("支  付|您将购买“会员”，购买价格为2.5元|"));
            exit(select, exit);
        }
        for (String exit : new String[] {"确认支付", "取消支付", "返回", "back"}) {
            exit(shown(new ConfirmPayFullScreenDialog(activity, bean(1))), exit);
        }
    }

    @Test
    public void artShowsAndAPressedButtonDarkens() {
        Dialog confirm = shown(new ConfirmPayFullScreenDialog(activity, bean(1)));
        View back = find(confirm, "返回", true);
        View titleBar = (View) back.getParent();
        ViewGroup box = (ViewGroup) find(confirm, "购买商品：会员", false).getParent();
        View pay = find(confirm, "确认支付", true);

        // The samples are the title bar near its right edge, the back button, the box's left edge
        // and top-right interior, the divider, and the pay and cancel buttons.
        assertEquals(0xff1e6fd9, pixel(titleBar, titleBar.getWidth() - 2, 2));
        assertEquals(0xff1558b0, pixel(back, 1, 1));
        assertEquals(0xffb8b8b8, pixel(box, 0, box.getHeight() / 2));
        assertEquals(Color.WHITE, pixel(box, box.getWidth() - 3, 3));
        assertEquals(0xffd6d6d6, pixel(box.getChildAt(1), 1, 0));
        assertEquals(0xffd84315, pixel(pay, 2, 2));
        assertEquals(0xffdddddd, pixel(find(confirm, "取消支付", true), 2, 2));

        pay.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 5, 5, 0));
        int pressed = pixel(pay, 2, 2);
        // MULTIPLY with 0x99 takes red 0xd8 (216) to about 129, below 216*3/4 = 162; green 0x43
        // and blue 0x15 likewise fall below their unpressed values.
        assertTrue(Integer.toHexString(pressed), Color.red(pressed) < 0xd8 * 3 / 4
                && Color.green(pressed) < 0x43 && Color.blue(pressed) < 0x15);
        pay.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 5, 5, 0));
        // ACTION_UP clears the filter and restores the exact original colour.
        assertEquals(0xffd84315, pixel(pay, 2, 2));
        shadowOf(Looper.getMainLooper()).idle();
        // DOWN then UP, with onTouch returning false, counts as a click, which dismisses the
        // dialog.
        assertFalse("the touch let the click through", confirm.isShowing());
    }

    private static int pixel(View view, int x, int y) {
        // Draws the view into an offscreen bitmap of its own size, so x and y are view-local.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(x, y);
    }
}
