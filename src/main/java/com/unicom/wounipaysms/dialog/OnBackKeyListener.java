/*
 * A key listener that keeps the dialog holding it open when back is pressed.
 */
package com.unicom.wounipaysms.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Swallows the back key, so that the dialog's own button is the only way out.
 */
public class OnBackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // True for back on both press and release; false lets every other key through.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
