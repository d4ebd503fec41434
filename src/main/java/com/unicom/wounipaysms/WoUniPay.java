/*
 * Keeps one shared instance whose progress dialog every pay flow uses. getInstance rebinds the
 * context on each call, so a dialog is always built against whichever caller asked last.
 */
package com.unicom.wounipaysms;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Holds the one progress dialog that the pay flows show while they wait for the pay server.
 */
public class WoUniPay {
    private static WoUniPay instance;

    private Context mContext;
    private ProgressDialog mProgressDialog;

    public static synchronized WoUniPay getInstance(Context context) {
        if (null == instance) {
            instance = new WoUniPay();
        }
        // Reassigned even when the instance already exists, so the next showProgressDialog uses
        // this context.
        instance.mContext = context;
        return instance;
    }

    public synchronized void showProgressDialog(String message) {
        // Any dialog still up is dropped first, so two shows in a row leave one dialog, not an
        // orphan that nothing can dismiss.
        dismissProgressDialog();
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage(message);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Safe when no dialog is up; Dialog.dismiss posts itself to the UI thread when called off it.
     */
    public synchronized void dismissProgressDialog() {
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
