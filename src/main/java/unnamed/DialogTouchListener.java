/*
 * Serves as the touch listener of dialog buttons and only tints them, leaving click handling to
 * the view.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MotionEvent;
import android.view.View;

/**
 * Darkens a dialog button's background while it is pressed; the click still goes through.
 */
public class DialogTouchListener implements View.OnTouchListener {
    /**
     * MULTIPLY with grey 0x99 scales each channel by 153/255, so a red of 0xd8 (216) becomes about
     * 129.
     */
    private static final PorterDuffColorFilter PRESSED =
            new PorterDuffColorFilter(0xff999999, PorterDuff.Mode.MULTIPLY);

    public DialogTouchListener(Dialog dialog, int index) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.getBackground().setColorFilter(PRESSED);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // UP and CANCEL both clear the tint, so an interrupted press does not leave the button
            // dark.
            v.getBackground().clearColorFilter();
        }
        // Returning false lets the view's own touch handling go on, so the click listener still
        // fires.
        return false;
    }
}
