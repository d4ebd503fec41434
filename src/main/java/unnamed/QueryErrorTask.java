/*
 * Runs on the UI thread after a failed query and shows the failure notice with code "9999".
 */
package unnamed;

class QueryErrorTask implements Runnable {
    final QueryConsumeCallback callback;

    QueryErrorTask(QueryConsumeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.showNoticeDialog("9999", "金额查询失败");
    }
}
