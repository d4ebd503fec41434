/*
 * Drives a purchase whose price comes from the caller and is not queried. The Bundle constructor
 * checks the card with isUnicomCard, then opens the confirm dialog directly when confirmType is 1,
 * or else the select dialog, whose PaymentSelectListener leads on to the confirm dialog.
 * ConfirmPayListener.ensure then calls submitOrder, which builds an order with command "01" and
 * fee type "12" and runs OrderSubmitTask. The listeners reach context and delegate through
 * package-private fields.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.unicom.wounipaysms.beans.RequestParameterBy3rdBean;
import com.unicom.wounipaysms.delegate.RequestDelegate;
import com.unicom.wounipaysms.dialog.ConfirmPayFullScreenDialog;
import com.unicom.wounipaysms.dialog.SelectPaymentMethodDialog;

import java.util.Date;
import java.util.HashMap;

public class PaymentFlow {
    Context context;
    RequestDelegate delegate;

    private HashMap<String, String> params = new HashMap<String, String>();
    private String command = "01";
    private String cpOrderId = "000000000000000000000000";
    private String feeType = "12";

    private SelectPaymentMethodDialog dialog;
    private Bundle bundle;

    /**
     * Writes command, cporderid and feetype into the caller's map and opens no dialog; bundle
     * stays null, and the dialog and order methods read bundle.
     */
    public PaymentFlow(HashMap<String, String> params, RequestDelegate delegate, Context context) {
        this.context = context;
        this.delegate = delegate;
        this.params = params;
        this.params.put("command", command);
        this.params.put("cporderid", cpOrderId);
        this.params.put("feetype", feeType);
    }

    public PaymentFlow(Bundle bundle, RequestDelegate delegate, Context context) {
        this.context = context;
        this.delegate = delegate;
        this.bundle = bundle;
        if (!ResourceUtil.isUnicomCard(bundle.getString("imsi"))) {
            showNonUnicomError();
            return;
        }
        // getInt returns 0 for a missing key, so without confirmType the user sees the select
        // dialog first.
        if (1 == bundle.getInt("confirmType")) {
            showConfirmPayDialog();
        } else {
            showSelectPaymentDialog();
        }
    }

    private void showNonUnicomError() {
        delegate.requestFailed(9992, "非联通的卡，请换另外的支付方式");
    }

    private void showSelectPaymentDialog() {
        RequestParameterBy3rdBean bean = new RequestParameterBy3rdBean();
        bean.setConsumePrice(bundle.getString("consumePrice"));
        bean.setPayIndex(1);
        bean.setSubject(bundle.getString("subject"));
        bean.setBody(bundle.getString("productid"));

        dialog = new SelectPaymentMethodDialog(context, bean, new PaymentSelectListener(this));
        dialog.show();
    }

    final void showConfirmPayDialog() {
        RequestParameterBy3rdBean bean = new RequestParameterBy3rdBean();
        // Here consumePrice comes straight from the bundle in hundredths; a missing or non-numeric
        // value makes the dialog's price parsing throw.
        bean.setConsumePrice(bundle.getString("consumePrice"));
        bean.setPayIndex(1);
        bean.setSubject(bundle.getString("subject"));
        bean.setBody(bundle.getString("productid"));
        bean.setProvider(bundle.getString("provider"));
        bean.setProviderTel(bundle.getString("providerTel"));

        ConfirmPayFullScreenDialog cpDialog = new ConfirmPayFullScreenDialog(context, bean, new ConfirmPayListener(this));
        cpDialog.show();
    }

    /**
     * Reached only after the user confirms, through ConfirmPayListener.ensure.
     */
    protected void submitOrder() {
        OrderRequest request = buildOrder(bundle, context);
        OrderSubmitTask task = new OrderSubmitTask(context, request, delegate);
        task.execute();
    }

    private OrderRequest buildOrder(Bundle params, Context context) {
        OrderRequest req = new OrderRequest();
        req.setCpId(params.getString("cpId"));
        req.setAppId(params.getString("appId"));
        req.setMyId(params.getString("myId"));
        req.setSubject(params.getString("subject"));
        req.setProductId(params.getString("productid"));
        req.setConsumeCode(params.getString("consumeCode"));
        req.setChannel(PayConstants.CHANNEL);
        req.setTimestamp(DateFormatter.format(new Date()));
        // command and feeType come from this instance's fields, unlike ConsumePayHandler, which
        // reads them from its bundle.
        req.setCommand(command);
        req.setFeeType(feeType);
        // The field itself is reassigned, so once a caller id has been used it replaces the
        // all-zero default for any later order from this instance.
        String orderId = params.getString("cpOrderId");
        // keep the default order id unless the caller supplied one
        cpOrderId = StringUtils.isEmpty(orderId) ? cpOrderId : orderId;
        req.setCpOrderId(cpOrderId);
        return req;
    }
}
