/*
 * Confirm-dialog callbacks for PaymentFlow: ensure shows a progress dialog and then makes the flow
 * submit its order, and cancel reports code 9991 with the user-cancelled message to the flow's
 * delegate.
 */
package unnamed;

import com.unicom.wounipaysms.WoUniPay;
import com.unicom.wounipaysms.dialog.ConfirmPayFullScreenDialog;

class ConfirmPayListener implements ConfirmPayFullScreenDialog.ConfirmPayDialogListener {
    final PaymentFlow owner;

    ConfirmPayListener(PaymentFlow owner) {
        this.owner = owner;
    }

    @Override
    public void ensure() {
        WoUniPay.getInstance(owner.context).showProgressDialog("正在订购，请稍候...");
        owner.submitOrder();
    }

    @Override
    public void cancel() {
        owner.delegate.requestFailed(9991, "用户取消订购");
    }
}
