/*
 * Base class that gives UpdateAddressActivity Hilt field injection. The constructor registers a
 * context-available listener that calls injectActivity. injectActivity injects through
 * UpdateAddressActivityEntryPoint, using a lazily built ActivityComponentManager. The default
 * ViewModel factory is routed through SavedStateFactories.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltUpdateAddressActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    /**
     * Keeps injection to one call if the listener fires again.
     */
    private boolean injected = false;

    HiltUpdateAddressActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new UpdateAddressActivityContextListener(this));
    }

    protected void injectActivity() {
        if (!injected) {
            injected = true;
            ((UpdateAddressActivityEntryPoint) generatedComponent()).injectUpdateAddressActivity((UpdateAddressActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field builds the manager once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodel.SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
