package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Passes a fixed source id with each pull-to-refresh, so one handler can serve several layouts.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final RefreshHandler handler;
    final int sourceId;

    public RefreshListener(RefreshHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        handler.onRefresh(sourceId);
    }

    public interface RefreshHandler {
        void onRefresh(int sourceId);
    }
}
