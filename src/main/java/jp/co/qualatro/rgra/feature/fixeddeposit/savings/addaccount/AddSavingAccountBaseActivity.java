/*
 * Base activity for the add-savings-account screen that injects its concrete subclass once, when
 * the activity's context becomes available. The constructor registers a listener whose callback
 * runs injectIfNeeded; that call builds the activity component on first use, casts it to the
 * injector and injects this object. The default ViewModel factory comes from SavedStateFactories.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import viewmodel.SavedStateFactories;

public abstract class AddSavingAccountBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private boolean injected = false;
    /**
     * Volatile so that threads skipping the lock still see a completely built manager.
     */
    private volatile ActivityComponentManager activityComponentManager;
    private final Object componentManagerLock = new Object();

    /**
     * Lazily creates the component manager and returns its generated component.
     */
    @Override
    public final Object generatedComponent() {
        if (activityComponentManager == null) {
            synchronized (componentManagerLock) {
                // Re-checked under the lock so only one manager is ever created.
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return activityComponentManager.generatedComponent();
    }

    /**
     * The listener must be registered at construction so it exists before the context first
     * becomes available.
     */
    AddSavingAccountBaseActivity() {
        super();
        // Inject as soon as a context is available.
        addOnContextAvailableListener(new AddSavingAccountContextListener(this));
    }

    /**
     * Injects the members of this activity once.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // Flagged before injecting; later calls return at once.
            injected = true;
            AddSavingAccountActivityInjector injector = (AddSavingAccountActivityInjector) generatedComponent();
            // Throws ClassCastException unless this object is an AddSavingAccountActivity.
            injector.injectAddSavingAccountActivity((AddSavingAccountActivity) this);
        }
    }


    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Builds the activity factory around the superclass default.
        return SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
