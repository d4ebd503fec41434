/*
 * Holds one price query as plain string fields set one at a time; nothing here checks them, so any
 * field left unset stays null.
 */
package com.unicom.wounipaysms.beans;

/**
 * The price query for one consume code; consumeCode, fid and imsi are signed.
 */
public class QueryConsumeReq {
    private String consumeCode;
    private String cpId;
    private String fid;
    private String imsi;
    /**
     * Set through setserviceid, all lowercase, unlike the camel-case setters in
     * RequestParameterBy3rdBean.
     */
    private String serviceid;
    private String subject;
    /**
     * productid, subject and serviceid have setters only, so nothing in this class can read them
     * back.
     */
    private String productid;

    public String getconsumeCode() {
        return consumeCode;
    }

    public void setconsumeCode(String consumeCode) {
        this.consumeCode = consumeCode;
    }

    public String getcpId() {
        return cpId;
    }

    public void setcpId(String cpId) {
        this.cpId = cpId;
    }

    public String getfid() {
        return fid;
    }

    public void setfid(String fid) {
        this.fid = fid;
    }

    public String getimsi() {
        return imsi;
    }

    public void setimsi(String imsi) {
        this.imsi = imsi;
    }

    public void setserviceid(String serviceid) {
        this.serviceid = serviceid;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }
}
