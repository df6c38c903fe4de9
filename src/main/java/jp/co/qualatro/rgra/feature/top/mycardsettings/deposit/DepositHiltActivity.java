/*
 * Base activity that injects its DepositCardSettingActivity subclass. A DepositContextListener
 * added in the constructor triggers inject() once the context is available. inject() casts the
 * result of the lazily created ActivityComponentManager's generatedComponent() to
 * DepositCardSettingActivityComponent and injects this, at most once per instance. ViewModels get
 * a factory built from this activity and the superclass default factory.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.deposit;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

//　hiltのinjectionに必要なactivityのbase class
public abstract class DepositHiltActivity extends androidx.appcompat.app.AppCompatActivity
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    protected void inject() {
        if (!injected) {
            // Flag flips before injecting: later calls are no-ops, and a failed injection stays
            // marked as done.
            injected = true;
            ((DepositCardSettingActivityComponent) generatedComponent()).inject((DepositCardSettingActivity) this);
        }
    }
    private final Object componentManagerLock = new Object();
    private volatile ActivityComponentManager componentManager;

    DepositHiltActivity() {
        super();
        addOnContextAvailableListener(new DepositContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lock on a volatile field: ActivityComponentManager is built only once, even with concurrent
        // callers.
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
        // The superclass default factory is handed in along with this activity, so the returned
        // factory is built from both.
        return viewmodel.SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


    private boolean injected = false;
}
