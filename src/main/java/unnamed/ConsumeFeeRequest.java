/*
 * Starts a consume-type fee request by adding keys to the caller's parameters and then handing
 * them to a new ConsumePayHandler.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.unicom.wounipaysms.delegate.RequestDelegate;

import java.util.HashMap;

public class ConsumeFeeRequest extends BaseFeeRequest {
    public ConsumeFeeRequest(HashMap<String, String> params, RequestDelegate delegate, Context context) {
        super(params, delegate, context);
        params.put("feetype", feeType13);

        // The order is required: super adds command "02" and feetype "13" is added above, both
        // before the handler is built, because the handler's buildOrder reads both keys from its
        // bundle. The handler is not stored, since it drives the rest through dialogs and
        // callbacks.
        new ConsumePayHandler(params, delegate, context);
    }

    public ConsumeFeeRequest(Bundle params, RequestDelegate delegate, Context context) {
        super(params, delegate, context);
        params.putString("feetype", feeType13);

        new ConsumePayHandler(params, delegate, context);
    }
}
