/*
 * Adds nothing to DialogTouchListener except a constructor typed to ConfirmPayFullScreenDialog.
 */
package unnamed;

import com.unicom.wounipaysms.dialog.ConfirmPayFullScreenDialog;

/**
 * The pressed look of ConfirmPayFullScreenDialog's buttons, the same as DialogTouchListener's.
 */
public class ButtonTouchListener extends DialogTouchListener {
    public ButtonTouchListener(ConfirmPayFullScreenDialog dialog, int index) {
        super(dialog, index);
    }
}
