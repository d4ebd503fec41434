/*
 * Says which subject NoticeDialog names, and whether its text reads as a bought or a failed
 * purchase.
 */
package com.unicom.wounipaysms.beans;

/**
 * What NoticeDialog tells the user.
 */
public class NoticeDialogBean {
    private boolean isSuccess;
    private int payIndex;
    private String subject;

    /**
     * True picks the success wording; false, the default, picks the retry wording.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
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
}
