/*
 * Base activity that injects its RemittanceCardSettingActivity subclass. A
 * RemittanceContextListener registered in the constructor calls inject() once the context is
 * available. inject() casts generatedComponent() to RemittanceCardSettingActivityComponent and
 * injects this; the component manager behind it is created on first use and reused, and the
 * injected flag keeps injection to one pass. The ViewModel factory is built from this activity and
 * the superclass default.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

//　hiltのinjectionに必要なactivityのbase class
public abstract class RemittanceHiltActivity extends androidx.appcompat.app.AppCompatActivity
        implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    protected void inject() {
        if (!injected) {
            // Set ahead of the call, so only the first call injects, even if that call throws.
            injected = true;
            ((RemittanceCardSettingActivityComponent) generatedComponent()).inject((RemittanceCardSettingActivity) this);
        }
    }
    private final Object componentManagerLock = new Object();
    private volatile ActivityComponentManager componentManager;

    RemittanceHiltActivity() {
        super();
        addOnContextAvailableListener(new RemittanceContextListener(this));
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
        // Combines this activity with the default factory from AppCompatActivity into the factory
        // used for ViewModels.
        return viewmodel.SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


    private boolean injected = false;
}
