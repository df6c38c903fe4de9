/*
 * Gives TradingStatusActivity Hilt injection. The constructor registers
 * TradingStatusActivityListener, whose context-available callback calls injectActivity. That
 * method casts the lazily built activity component to TradingStatusActivityComponent and injects
 * once. The default ViewModel factory is routed through SavedStateFactories.
 */
package jp.co.qualatro.rgra.feature.tradingstatus;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import viewmodel.SavedStateFactories;

public abstract class TradingStatusActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

    private final Object componentManagerLock = new Object();

    /**
     * Null until the first generatedComponent call; volatile so other threads see a fully built
     * manager.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * Never reset, so a second context-available callback leaves the fields as first injected.
     */
    private boolean injected = false;

    TradingStatusActivityBase() {
        // The listener is registered in the constructor, ahead of any subclass initialisation.
        addOnContextAvailableListener(new TradingStatusActivityListener(this));
    }

    protected void injectActivity() {
        // The flag limits injection to once. generatedComponent() must return a TradingStatusActivityComponent.
        if (!injected) {
            // Set before the component call, so an exception from injection is not retried on a
            // later callback.
            injected = true;
            ((TradingStatusActivityComponent) generatedComponent()).injectTradingStatusActivity((TradingStatusActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Volatile plus double-checked locking: only one ActivityComponentManager per activity.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass default factory to SavedStateFactories.createActivityFactory and
        // returns what that builds.
        return SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
