/*
 * Forwards a swipe-to-refresh gesture as onRefresh(2). The target must be a SettingsBindingImpl,
 * and the int constructor argument is ignored.
 */
package listeners;

import app.selbetra.SettingsBindingImpl;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshForwarder implements SwipeRefreshLayout.OnRefreshListener {
    final RefreshTarget target;

    public RefreshForwarder(RefreshTarget target, int dummy) {
        this.target = target;
    }

    @Override
    public void onRefresh() {
        ((SettingsBindingImpl) target).onRefresh(2);
    }

    public interface RefreshTarget {
    }
}
