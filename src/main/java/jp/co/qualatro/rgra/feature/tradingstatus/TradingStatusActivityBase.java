package jp.co.qualatro.rgra.feature.tradingstatus;

import androidx.lifecycle.S_2;

import dagger.hilt.android.internal.managers.a_2;

public abstract class TradingStatusActivityBase extends androidx.appcompat.app.f_2 implements y4.b_2 {

    private final Object componentManagerLock = new Object();

    private volatile a_2 componentManager;

    private boolean injected = false;

    TradingStatusActivityBase() {
        // The listener is passed to F in the constructor, ahead of any subclass initialisation.
        F(new TradingStatusActivityListener(this));
    }

    protected void injectActivity() {
        // The flag limits injection to once. b() must return a TradingStatusActivityComponent.
        if (!injected) {
            injected = true;
            ((TradingStatusActivityComponent) b()).injectTradingStatusActivity((TradingStatusActivity) this);
        }
    }

    @Override
    public final Object b() {
        // Volatile plus double-checked locking: only one a_2 instance per activity.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new a_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public S_2.b_2 i() {
        return w4.a_2.a(this, super.i());
    }
}
