/*
 * Carries a pay outcome back to the calling app.
 */
package com.unicom.wounipaysms.delegate;

import com.unicom.wounipaysms.beans.GetMessageRsp;

/**
 * Implemented by the calling app: the outcome of a pay request, on the UI thread.
 */
public interface RequestDelegate {
    /**
     * The pay server accepted the order (hRet "0", status "00000").
     */
    void requestSuccess(GetMessageRsp response);

    /**
     * errorCode is the server's numeric status, or 9999 when no usable answer arrived.
     */
    void requestFailed(int errorCode, String message);
}
