package historycallback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh listener of the transaction history binding: passes its source id on to the binding.
 */
public final class RefreshListeners implements SwipeRefreshLayout.OnRefreshListener {

    final Listener listener;
    final int sourceId;

    public RefreshListeners(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        listener.onRefresh(sourceId);
    }

    public interface Listener {
        void onRefresh(int sourceId);
    }
}
