/*
 * Bundles the price, subject, body and provider details of one purchase, plus payIndex, which the
 * dialogs use to pick their wording.
 */
package com.unicom.wounipaysms.beans;

/**
 * What the caller asks to pay for, as the pay dialogs show it. consumePrice is in fen.
 */
public class RequestParameterBy3rdBean {
    /**
     * A digit string such as "250", which the dialogs show as "2.5元", the fen divided by 100.
     */
    private String consumePrice;
    /**
     * Chooses the dialog text: in the tests, 0 gives the confirm wording, 1 the purchase wording
     * and 2 the monthly-unsubscribe wording.
     */
    private int payIndex;
    private String subject;
    private String body;
    private String provider;
    private String providerTel;

    public String getConsumePrice() {
        return consumePrice;
    }

    public void setConsumePrice(String consumePrice) {
        this.consumePrice = consumePrice;
    }

    public int getPayIndex() {
        return payIndex;
    }

    public void setPayIndex(int payIndex) {
        this.payIndex = payIndex;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProviderTel() {
        return providerTel;
    }

    public void setProviderTel(String providerTel) {
        this.providerTel = providerTel;
    }
}
