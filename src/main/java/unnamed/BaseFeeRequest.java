/*
 * Base for fee requests that writes command "02" into the caller's map or Bundle, so that code
 * running later reads it from that same container; the delegate and context arguments are not used
 * here.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.unicom.wounipaysms.delegate.RequestDelegate;

import java.util.HashMap;

public class BaseFeeRequest {
    public String feeType13 = "13";
    public String feeType12 = "12";
    public String feeType23 = "23";
    private String commandCode = "02";

    public BaseFeeRequest(HashMap<String, String> params, RequestDelegate delegate, Context context) {
        params.put("command", commandCode);
    }

    public BaseFeeRequest(Bundle params, RequestDelegate delegate, Context context) {
        params.putString("command", commandCode);
    }
}
