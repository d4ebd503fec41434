/*
 * Confirm-dialog callbacks for ConsumePayHandler: ensure shows a progress dialog, builds an order
 * from the handler's shared bundle and context, and runs an OrderSubmitTask that reports to the
 * handler's delegate; cancel reports code 9991 with the user-cancelled message.
 */
package unnamed;

import com.unicom.wounipaysms.WoUniPay;
import com.unicom.wounipaysms.dialog.ConfirmPayFullScreenDialog;

class ConsumeConfirmListener implements ConfirmPayFullScreenDialog.ConfirmPayDialogListener {
    final ConsumePayHandler owner;

    ConsumeConfirmListener(ConsumePayHandler owner) {
        this.owner = owner;
    }

    @Override
    public void ensure() {
        WoUniPay.getInstance(owner.context).showProgressDialog("正在订购，请稍候...");
        OrderRequest request = owner.buildOrder(owner.bundle, owner.context);
        OrderSubmitTask task = new OrderSubmitTask(owner.context, request, owner.delegate);
        task.execute();
    }

    @Override
    public void cancel() {
        owner.delegate.requestFailed(9991, "用户取消订购");
    }
}
