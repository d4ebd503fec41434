/*
 * Holds a failure code and message until the notice is acknowledged, then reports them to the
 * handler's delegate.
 */
package unnamed;

import com.unicom.wounipaysms.dialog.NoticeDialog;

class QueryFailedNoticeListener implements NoticeDialog.NoticeDialogListener {
    final ConsumePayHandler owner;
    private String errorCode, errorMessage;

    public QueryFailedNoticeListener(ConsumePayHandler owner, String errCode, String message) {
        this.owner = owner;
        errorCode = errCode;
        errorMessage = message;
    }

    @Override
    public void ensure() {
        // The code must be a decimal integer string: "9999" gives 9999, and a status such as
        // "10001" gives 10001; anything non-numeric throws NumberFormatException.
        owner.delegate.requestFailed(Integer.parseInt(errorCode), errorMessage);
    }
}
