/*
 * Receives the price-query reply for ConsumePayHandler. It dismisses the progress dialog, then
 * posts the parsed reply or the error to the UI thread, which needs the handler's context to be an
 * Activity.
 */
package unnamed;

import android.app.Activity;

import com.unicom.wounipaysms.WoUniPay;
import com.unicom.wounipaysms.beans.GetMessageRsp;

import java.io.InputStream;

class QueryConsumeCallback implements ResponseCallback {
    final ConsumePayHandler owner;

    QueryConsumeCallback(ConsumePayHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(InputStream stream) {
        WoUniPay.getInstance(owner.context).dismissProgressDialog();
        // Parsing runs on the thread that called back; only the follow-up dialog work moves to the
        // UI thread, inside QuerySuccessTask.
        GetMessageRsp rsp = JsonParser.parse(GetMessageRsp.class, stream);
        ((Activity) owner.context).runOnUiThread(new QuerySuccessTask(this, rsp));
    }

    @Override
    public void onError(Exception e) {
        WoUniPay.getInstance(owner.context).dismissProgressDialog();
        ((Activity) owner.context).runOnUiThread(new QueryErrorTask(this));
    }
}
