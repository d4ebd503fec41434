/*
 * Select-dialog callbacks for PaymentFlow: ensure opens the confirm dialog, and cancel reports
 * code 9991 with the user-cancelled message to the flow's delegate.
 */
package unnamed;

import com.unicom.wounipaysms.dialog.SelectPaymentMethodDialog;

public class PaymentSelectListener implements SelectPaymentMethodDialog.SelectPaymentListener {
    final PaymentFlow owner;
    public PaymentSelectListener(PaymentFlow owner) {
        this.owner = owner;
    }

    @Override
    public void ensure() {
        owner.showConfirmPayDialog();
    }

    @Override
    public void cancel() {
        owner.delegate.requestFailed(9991, "用户取消订购");
    }
}
