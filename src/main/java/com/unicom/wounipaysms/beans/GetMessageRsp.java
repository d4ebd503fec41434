/*
 * Carries the pay server's result code, status and price; OrderSubmitTask reads hRet and status to
 * choose success or failure.
 */
package com.unicom.wounipaysms.beans;

/**
 * The pay server's answer; its JSON field names are the field names here.
 */
public class GetMessageRsp {
    private String hRet;
    private String status;
    private String consumePrice;

    public String getHRet() {
        return hRet;
    }

    public String getstatus() {
        return status;
    }

    public String getconsumePrice() {
        return consumePrice;
    }
}
