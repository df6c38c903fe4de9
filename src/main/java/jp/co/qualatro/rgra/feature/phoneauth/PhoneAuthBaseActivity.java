/*
 * Gives PhoneAuthActivity its Hilt injection. A listener registered in the constructor calls
 * inject when the context becomes available. inject builds the activity component on first use
 * through generatedComponent and passes the activity to it once. The default ViewModel factory is
 * wrapped so Hilt-aware ViewModels can be created alongside ordinary ones.
 */
package jp.co.qualatro.rgra.feature.phoneauth;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

// PhoneAuthActivityの上にHiltを適用するコード
public abstract class PhoneAuthBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so repeated listener calls do nothing.
     */
    private boolean injected = false;

    PhoneAuthBaseActivity() {
        addOnContextAvailableListener(new jp.co.qualatro.rgra.feature.phoneauth.PhoneAuthContextListener(this));
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            var appComponent = (PhoneAuthActivityComponent) generatedComponent();
            // Throws ClassCastException unless the component implements PhoneAuthActivityComponent
            // and this object is a PhoneAuthActivity.
            appComponent.inject((PhoneAuthActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field: at most one ActivityComponentManager is
        // created, and later calls read it without taking the lock.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
