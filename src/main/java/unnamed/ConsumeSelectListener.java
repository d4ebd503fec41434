/*
 * Select-dialog callbacks for ConsumePayHandler: ensure opens the confirm dialog with the queried
 * consumePrice, and cancel reports code 9991 with the user-cancelled message.
 */
package unnamed;

import com.unicom.wounipaysms.dialog.SelectPaymentMethodDialog;

public class ConsumeSelectListener implements SelectPaymentMethodDialog.SelectPaymentListener {
    final ConsumePayHandler owner;

    public ConsumeSelectListener(ConsumePayHandler owner) {
        this.owner = owner;
    }

    @Override
    public void ensure() {
        owner.showConfirmPay(owner.consumePrice);
    }

    @Override
    public void cancel() {
        owner.delegate.requestFailed(9991, "用户取消订购");
    }
}
