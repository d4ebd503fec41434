/*
 * Runs on the UI thread with the parsed query reply and decides which dialog follows.
 */
package unnamed;

import com.unicom.wounipaysms.beans.GetMessageRsp;

class QuerySuccessTask implements Runnable {
    final QueryConsumeCallback callback;
    final GetMessageRsp rsp;

    QuerySuccessTask(QueryConsumeCallback callback, GetMessageRsp msg) {
        this.callback = callback;
        rsp = msg;
    }

    @Override
    public void run() {
        // A missing reply, or any HRet other than "0", is reported as code "9999" and no price is
        // stored.
        if (null == rsp || !"0".equals(rsp.getHRet())) {
            callback.owner.showNoticeDialog("9999", "金额查询失败");
            return;
        }
        // Only status "00000" stores the price and opens a payment dialog, chosen by confirmType
        // as in the handler; any other status is passed on as the notice's error code.
        if ("00000".equals(rsp.getstatus())) {
            callback.owner.consumePrice = rsp.getconsumePrice();
            if (1 == callback.owner.bundle.getInt("confirmType")) {
                callback.owner.showConfirmPay(callback.owner.consumePrice);
            } else {
                callback.owner.showSelectPayment(callback.owner.consumePrice);
            }
        } else {
            callback.owner.showNoticeDialog(rsp.getstatus(), "金额查询失败");
        }
    }
}
