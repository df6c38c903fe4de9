/*
 * Base activity that injects its MyCardSettingsActivity subclass through a lazily built
 * ActivityComponentManager. The constructor registers a MyCardSettingsContextListener, which calls
 * inject() when the activity's context becomes available. inject() then takes the component from
 * generatedComponent(), casts it to MyCardSettingsActivityComponent and injects this, and the
 * injected flag limits that to one pass per instance. The default ViewModel factory is replaced by
 * one built from this activity and the superclass factory.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import viewmodel.SavedStateFactories;

//　hiltのinjectionに必要なactivityのbase class
public abstract class MyCardSettingsHiltActivity extends androidx.appcompat.app.AppCompatActivity
        implements GeneratedComponentManager<Object> {

    protected void inject() {
        if (!injected) {
            // Set before the call, so a repeated or nested call returns at once; if injection
            // throws, it is not retried.
            injected = true;
            ((MyCardSettingsActivityComponent) generatedComponent()).inject((MyCardSettingsActivity) this);
        }
    }
    private final Object componentManagerLock = new Object();
    private volatile ActivityComponentManager componentManager;

    MyCardSettingsHiltActivity() {
        super();
        // Registered at construction, so the listener is in place before any context is attached
        // to the activity.
        addOnContextAvailableListener(new MyCardSettingsContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lock on a volatile field: the ActivityComponentManager is built only once,
        // even with concurrent callers.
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
        return SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }


    private boolean injected = false;
}
