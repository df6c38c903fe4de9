/*
 * Provides Hilt member injection for ResonaAuthActivity. A ResonaAuthContextListener added in the
 * constructor calls inject once the context is available. inject then casts the lazily created
 * activity component to AuthActivityInjector and applies it at most once. The default ViewModel
 * factory is produced by SavedStateFactories from the superclass factory.
 */
package jp.co.qualatro.rgra.feature.resona_auth;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodel.SavedStateFactories;

public abstract class BaseResonaAuthActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {

    private volatile ActivityComponentManager componentManager;

    private final Object componentLock = new Object();

    @Override
    @NonNull
    public final Object generatedComponent() {
        // Double-checked on the volatile field so only one ActivityComponentManager is created per
        // activity.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    BaseResonaAuthActivity() {
        super();
        // Registered during construction, before any context callback can fire.
        addOnContextAvailableListener(new ResonaAuthContextListener(this));
    }

    private boolean injected = false;

    // Injects this activity once through the generated component.
    protected void inject() {
        if (!injected) {
            injected = true;
            var generator = ((AuthActivityInjector) this.generatedComponent());
            generator.inject((ResonaAuthActivity) this);
        }
    }


    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
