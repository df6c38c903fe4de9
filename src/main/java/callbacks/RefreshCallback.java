package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Passes a fixed source id with each pull-to-refresh, so one handler can serve several layouts.
 */
public final class RefreshCallback implements SwipeRefreshLayout.OnRefreshListener {

    final RefreshHandler handler;
    final int sourceId;

    public RefreshCallback(RefreshHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        handler.handleRefresh(sourceId);
    }

    public interface RefreshHandler {
        void handleRefresh(int sourceId);
    }
}
