/*
 * Gives an activity Hilt injection. A lazily created ActivityComponentManager supplies the
 * component, and a listener registered in the constructor triggers a one-time injection once a
 * context is available. Injection casts this to FixedDepositTopActivity, so every subclass must be
 * that type.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodel.SavedStateFactories;

public abstract class FixedDepositTopActivityBase extends AppCompatActivity
        implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    FixedDepositTopActivityBase() {
        // Registered in the constructor so that the listener is in place before the framework
        // first reports a context.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    protected void injectOnce() {
        if (!injected) {
            // The flag is set first, so repeated context callbacks inject only once.
            injected = true;
            ((FixedDepositTopActivityInjector) generatedComponent())
                    .injectFixedDepositTopActivity((FixedDepositTopActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
