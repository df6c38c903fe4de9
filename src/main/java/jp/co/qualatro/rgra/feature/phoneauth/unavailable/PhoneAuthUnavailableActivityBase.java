/*
 * Gives PhoneAuthUnavailableActivity Hilt member injection. The constructor registers a
 * PhoneAuthUnavailableContextListener, which calls inject once the activity's context becomes
 * available. inject casts the lazily created activity component to
 * PhoneAuthUnavailableActivityInjector and runs at most once. Default ViewModel factories are
 * routed through Hilt's activity factory.
 */
package jp.co.qualatro.rgra.feature.phoneauth.unavailable;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class PhoneAuthUnavailableActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Built on first use under componentLock; volatile so the unlocked check sees it fully
     * constructed.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    @Override
    @NonNull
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

    PhoneAuthUnavailableActivityBase() {
        super();
        addOnContextAvailableListener(new PhoneAuthUnavailableContextListener(this));
    }

    /**
     * Never reset, so repeated context callbacks cannot inject twice.
     */
    private boolean injected = false;

    // Injects this activity once through the generated component.
    protected void inject() {
        if (!injected) {
            injected = true;
            var generator = ((PhoneAuthUnavailableActivityInjector) this.generatedComponent());
            // Only a PhoneAuthUnavailableActivity instance passes this cast; other subclasses
            // throw ClassCastException.
            generator.inject((PhoneAuthUnavailableActivity) this);
        }
    }


    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
