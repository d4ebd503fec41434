/*
 * Handles clicks on the payment-method dialog's two buttons: it flags a pay choice on the dialog,
 * closes it, then tells the listener.
 */
package unnamed;

import android.view.View;

import com.unicom.wounipaysms.dialog.SelectPaymentMethodDialog;

/**
 * Buttons of SelectPaymentMethodDialog: index 0 pays, 1 goes back.
 */
public class DialogClickListener implements View.OnClickListener {
    private final SelectPaymentMethodDialog dialog;
    private final int index;

    public DialogClickListener(SelectPaymentMethodDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Set before dismiss, so any dismiss handling already sees that the user chose to pay.
        if (0 == index) {
            dialog.mbClickEnsure = true;
        }
        dialog.dismiss();
        // Without a listener the dialog just closes; the back button reaches listener.cancel.
        if (null != dialog.listener) {
            if (0 == index) {
                dialog.listener.ensure();
            } else {
                dialog.listener.cancel();
            }
        }
    }
}
