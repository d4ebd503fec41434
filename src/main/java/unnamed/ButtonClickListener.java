/*
 * Handles clicks on the confirm dialog's buttons: it flags a confirm on the dialog, closes it,
 * then tells the dialog's listener.
 */
package unnamed;

import android.view.View;

import com.unicom.wounipaysms.dialog.ConfirmPayFullScreenDialog;

/**
 * Buttons of ConfirmPayFullScreenDialog: index 0 confirms, 1 cancels, 2 goes back.
 */
public class ButtonClickListener implements View.OnClickListener {
    private final ConfirmPayFullScreenDialog dialog;
    private final int index;

    public ButtonClickListener(ConfirmPayFullScreenDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before dismiss, so anything run on dismiss can already tell a confirm
        // from the other exits.
        if (0 == index) {
            dialog.mbClickEnsure = true;
        }
        dialog.dismiss();
        // A dialog without a listener just closes; cancel and back both reach listener.cancel.
        if (null != dialog.listener) {
            if (0 == index) {
                dialog.listener.ensure();
            } else {
                dialog.listener.cancel();
            }
        }
    }
}
