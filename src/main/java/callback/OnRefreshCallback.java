package callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Passes a fixed source id with each pull-to-refresh, so one binding can serve several layouts.
 */
public final class OnRefreshCallback implements SwipeRefreshLayout.OnRefreshListener {

    final Listener listener;
    final int sourceId;

    public OnRefreshCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        listener.refreshList(sourceId);
    }

    public interface Listener {
        void refreshList(int sourceId);
    }
}
