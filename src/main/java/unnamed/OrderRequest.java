/*
 * Collects the order fields as package-private strings that OrderSubmitTask, in the same package,
 * reads directly; from other packages the setters are the only way in.
 */
package unnamed;

/**
 * One order for the pay server; OrderSubmitTask sends every field.
 */
public class OrderRequest {
    /**
     * Unset fields stay null, and RequestParams.encode drops null values, so an unset field is
     * left out of the request instead of sent empty.
     */
    String cpId;
    String appId;
    String myId;
    String cpOrderId;
    String consumeCode;
    String subject;
    String productId;
    String channel;
    String timestamp;
    String command;
    /**
     * Sent under the lowercase key feetype; the test orders carry 13.
     */
    String feeType;

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setConsumeCode(String consumeCode) {
        this.consumeCode = consumeCode;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }
}
