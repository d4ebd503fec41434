/*
 * Turns an OrderRequest into a form POST, passes itself to HttpRequestTask as the response
 * callback, and maps the parsed answer onto one delegate call. The answer and any error both pass
 * through report. report runs on the background thread and switches to the UI thread before the
 * delegate hears anything.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.unicom.wounipaysms.WoUniPay;
import com.unicom.wounipaysms.beans.GetMessageRsp;
import com.unicom.wounipaysms.delegate.RequestDelegate;

import java.io.InputStream;

/**
 * Sends an order to the pay server in the background, dismisses the progress dialog and tells the
 * delegate the answer on the UI thread. Only hRet "0" with status "00000" is a paid order.
 */
public class OrderSubmitTask implements ResponseCallback {
    private Context context;
    private OrderRequest order;
    private RequestDelegate delegate;

    public OrderSubmitTask(Context context, OrderRequest order, RequestDelegate delegate) {
        this.context = context;
        this.order = order;
        this.delegate = delegate;
    }

    public void execute() {
        RequestParams params = new RequestParams();
        // Keys use the server's spellings, so feetype and cporderid are lowercase, unlike the
        // field names.
        params.put("serviceid", "SubmitOrder");
        params.put("command", order.command);
        params.put("feetype", order.feeType);
        params.put("cporderid", order.cpOrderId);
        params.put("channel", order.channel);
        params.put("timestamp", order.timestamp);
        params.put("cpId", order.cpId);
        params.put("appId", order.appId);
        params.put("myId", order.myId);
        params.put("subject", order.subject);
        params.put("productid", order.productId);
        params.put("consumeCode", order.consumeCode);
        // Returns at once; the answer arrives later through onResponse or onError.
        new HttpRequestTask(new HttpClientFactory()).execute(PayConstants.URL, "POST", params, this);
    }

    @Override
    public void onResponse(InputStream stream) {
        report(JsonParser.parse(GetMessageRsp.class, stream));
    }

    @Override
    public void onError(Exception e) {
        report(null);
    }

    private void report(final GetMessageRsp rsp) {
        // Done before the post, so the dialog is on its way out whatever the delegate then does.
        WoUniPay.getInstance(context).dismissProgressDialog();
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // A null status becomes the string "null" and fails the digit test. So hRet "0"
                // with no status reports 9999, and so does any hRet other than "0".
                if (null == rsp || !"0".equals(rsp.getHRet())
                        || !String.valueOf(rsp.getstatus()).matches("\\d+")) {
                    delegate.requestFailed(9999, "订购失败");
                } else if ("00000".equals(rsp.getstatus())) {
                    delegate.requestSuccess(rsp);
                } else {
                    // A status such as "00123" reports 123, since parseInt drops leading zeros.
                    delegate.requestFailed(Integer.parseInt(rsp.getstatus()), "订购失败");
                }
            }
        });
    }
}
