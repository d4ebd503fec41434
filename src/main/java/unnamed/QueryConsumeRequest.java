package unnamed;

import android.content.Context;

import com.unicom.wounipaysms.beans.QueryConsumeReq;

public class QueryConsumeRequest {
    private static String SERVICE_NAME = "QueryConsume";

    private QueryConsumeReq request;
    private ResponseCallback callback;

    public QueryConsumeRequest(QueryConsumeReq reqMsg, ResponseCallback callback, Context context) {
        request = reqMsg;
        this.callback = callback;
    }

    public void execute() {
        HttpRequestTask task = new HttpRequestTask(new HttpClientFactory());
        RequestParams param = buildQueryParams();
        task.execute(PayConstants.URL, "GET", param, callback);
    }

    /**
     * The hmac covers consumeCode, fid and imsi in that order as a query string, for example
     * "consumeCode=X&fid=1000&imsi=Y". Changing the order or separators changes the signature. A
     * null value appends "null". The request params carry serviceid, cpId, the three signed fields
     * and hmac, so the server can check the signature.
     */
    public RequestParams buildQueryParams() {
        StringBuffer str = new StringBuffer();
        str.append("consumeCode=").append(request.getconsumeCode());
        str.append("&fid=").append(request.getfid());
        str.append("&imsi=").append(request.getimsi());
        // sign the query fields with the shared key
        String hmac = SignUtil.sign(str.toString(), PayConstants.getKey());

        RequestParams params = new RequestParams();
        params.put("serviceid", "QueryConsumeCode");
        params.put("cpId", request.getcpId());
        params.put("consumeCode", request.getconsumeCode());
        params.put("fid", request.getfid());
        params.put("imsi", request.getimsi());
        params.put("hmac", hmac);

        return params;
    }
}
