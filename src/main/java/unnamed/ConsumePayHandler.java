/*
 * Drives a consume payment. The Bundle constructor checks the card with isUnicomCard, queries the
 * price with QueryConsumeRequest and hands the reply to QueryConsumeCallback and QuerySuccessTask.
 * These store consumePrice here and open either the select dialog or the confirm dialog, depending
 * on confirmType. ConsumeSelectListener leads to the confirm dialog, and ConsumeConfirmListener
 * finally builds the order with buildOrder and submits it through OrderSubmitTask. The listeners
 * and tasks share context, delegate, bundle and consumePrice through package-private fields. The
 * map constructor skips the query and dialogs and submits at once.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.unicom.wounipaysms.WoUniPay;
import com.unicom.wounipaysms.beans.NoticeDialogBean;
import com.unicom.wounipaysms.beans.QueryConsumeReq;
import com.unicom.wounipaysms.beans.RequestParameterBy3rdBean;
import com.unicom.wounipaysms.delegate.RequestDelegate;
import com.unicom.wounipaysms.dialog.ConfirmPayFullScreenDialog;
import com.unicom.wounipaysms.dialog.NoticeDialog;
import com.unicom.wounipaysms.dialog.OnBackKeyListener;
import com.unicom.wounipaysms.dialog.SelectPaymentMethodDialog;

import java.util.Date;
import java.util.HashMap;

public class ConsumePayHandler {
    Context context;
    RequestDelegate delegate;

    private HashMap<String, String> params = new HashMap<String, String>();
    private SelectPaymentMethodDialog selectDialog;
    private ConfirmPayFullScreenDialog confirmDialog;
    String consumePrice;
    Bundle bundle;


    /**
     * Copies every map entry into a new Bundle so that buildOrder reads the same keys as in the
     * Bundle path, then submits with no card check, query or dialog.
     */
    public ConsumePayHandler(HashMap<String, String> params, RequestDelegate delegate, Context context) {
        this.context = context;
        this.delegate = delegate;
        this.params = params;
        bundle = new Bundle();
        for (String key : params.keySet()) {
            bundle.putString(key, params.get(key));
        }
        submitOrder();
    }

    public ConsumePayHandler(Bundle params, RequestDelegate delegate, Context context) {
        this.context = context;
        this.delegate = delegate;
        bundle = params;
        // A failed card check reports code 9992 and returns before any progress dialog is shown,
        // so nothing has to be dismissed.
        if (!ResourceUtil.isUnicomCard(bundle.getString("imsi"))) {
            showNonUnicomError();
            return;
        }
        // The progress dialog stays up until QueryConsumeCallback dismisses it on a response or an
        // error.
        WoUniPay.getInstance(context).showProgressDialog("正在查询，请稍候...");
        queryConsume();
    }

    private void showNonUnicomError() {
        delegate.requestFailed(9992, "非联通的卡，请换另外的支付方式");
    }

    private void queryConsume() {
        QueryConsumeRequest queryConsumeRequest = new QueryConsumeRequest(
                buildQueryReq(bundle),
                new QueryConsumeCallback(this),
                context);
        queryConsumeRequest.execute();
    }

    private QueryConsumeReq buildQueryReq(Bundle params) {
        QueryConsumeReq request = new QueryConsumeReq();
        request.setconsumeCode(params.getString("consumeCode"));
        request.setcpId(params.getString("cpId"));
        // fid is fixed at "1000"; together with consumeCode and imsi it forms the string that
        // QueryConsumeRequest signs.
        request.setfid("1000");
        request.setimsi(params.getString("imsi"));
        request.setserviceid("");
        request.setSubject(params.getString("subject"));
        request.setProductid(params.getString("productid"));

        return request;
    }

    /**
     * command and feetype come from the bundle, so they must already hold the values
     * ConsumeFeeRequest put there; cpOrderId is read under that exact key. The timestamp is taken
     * when this method is called, not when the flow started.
     */
    OrderRequest buildOrder(Bundle params, Context context) {
        OrderRequest req = new OrderRequest();
        req.setCpId(params.getString("cpId"));
        req.setAppId(params.getString("appId"));
        req.setMyId(params.getString("myId"));
        req.setCpOrderId(params.getString("cpOrderId"));
        req.setConsumeCode(params.getString("consumeCode"));
        req.setSubject(params.getString("subject"));
        req.setProductId(params.getString("productid"));
        req.setChannel(PayConstants.CHANNEL);
        req.setTimestamp(DateFormatter.format(new Date()));
        req.setCommand(params.getString("command"));
        req.setFeeType(params.getString("feetype"));

        return req;
    }

    /**
     * The price passed here is the queried consumePrice, not a bundle value; pay index 1 gives the
     * purchase message with the price in yuan.
     */
    void showSelectPayment(String price) {
        RequestParameterBy3rdBean bean = new RequestParameterBy3rdBean();
        bean.setConsumePrice(price);
        bean.setPayIndex(1);
        bean.setSubject(bundle.getString("subject"));

        selectDialog = new SelectPaymentMethodDialog(context, bean, new ConsumeSelectListener(this));
        selectDialog.show();
    }

    final void showConfirmPay(String price) {
        RequestParameterBy3rdBean bean = new RequestParameterBy3rdBean();
        bean.setConsumePrice(price);
        bean.setPayIndex(1);
        bean.setSubject(bundle.getString("subject"));
        bean.setProvider(bundle.getString("provider"));
        bean.setProviderTel(bundle.getString("providerTel"));

        confirmDialog = new ConfirmPayFullScreenDialog(context, bean, new ConsumeConfirmListener(this));
        confirmDialog.show();
    }

    /**
     * Pay index 2 with a failed status. The error code and message are not shown here; they are
     * kept for the listener, which reports them to the delegate once the notice is acknowledged.
     */
    void showNoticeDialog(String errCode, String message) {
        NoticeDialogBean bean = new NoticeDialogBean();
        bean.setIsSuccess(false);
        bean.setPayIndex(2);
        bean.setSubject(bundle.getString("subject"));
        NoticeDialog dialog = new NoticeDialog(context, bean,
                new QueryFailedNoticeListener(this, errCode, message));
        dialog.show();
        dialog.setOnKeyListener(new OnBackKeyListener());
        // Touching outside cannot close the notice, so the failure reaches the delegate only
        // through QueryFailedNoticeListener.ensure.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Reached only from the map constructor; the confirm path builds and submits its own order in
     * ConsumeConfirmListener.
     */
    private void submitOrder() {
        OrderRequest request = buildOrder(bundle, context);
        OrderSubmitTask task = new OrderSubmitTask(context, request, delegate);
        task.execute();
    }
}
