package app.scheduling.jobs;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import checks.Intrinsics;
import sync.SyncGuard;
import transport.TransportContext;

/**
 * Serves two roles with the same fields. As a refresh listener, first is an optional g_2 and
 * second a SwipeRefreshLayout.g_2. As a critical section, first is a LanroTro and second a
 * TransportContext.
 */
public final class RefreshListenerTask implements SyncGuard.CriticalSection, SwipeRefreshLayout.g_2 {

    public final Object first;

    public final Object second;

    public RefreshListenerTask(Object obj, Object obj2) {
        this.first = obj;
        this.second = obj2;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.g_2
    public final void a() {
        androidx.databinding.g_2 changeCallback = (androidx.databinding.g_2) this.first;
        SwipeRefreshLayout.g_2 listener = (SwipeRefreshLayout.g_2) this.second;
        // The check runs before the change callback, so a null listener throws before anything
        // fires.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // The change callback may be null; the listener is always called after it.
        if (changeCallback != null) {
            changeCallback.a();
        }
        listener.a();
    }

    @Override
    public final Object execute() {
        return LanroTro.loadFor((LanroTro) this.first, (TransportContext) this.second);
    }
}
