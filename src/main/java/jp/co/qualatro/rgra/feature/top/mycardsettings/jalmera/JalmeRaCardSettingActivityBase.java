/*
 * Gives JalmeRaCardSettingActivity Hilt injection through an activity component. The constructor
 * registers a listener whose context-available callback calls injectActivity. That method casts
 * the component from a lazily created ActivityComponentManager and injects the subclass once. The
 * default ViewModel factory is also routed through SavedStateFactories.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.jalmera;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import viewmodel.SavedStateFactories;

public abstract class JalmeRaCardSettingActivityBase extends androidx.appcompat.app.AppCompatActivity implements GeneratedComponentManager<Object> {

    /**
     * Lock held only while generatedComponent creates the manager.
     */
    private final Object componentManagerLock = new Object();

    /**
     * Null until the first generatedComponent call; volatile so a manager published by one thread
     * is fully visible to others.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * Never reset, so a repeated callback leaves the fields as first injected.
     */
    private boolean injected = false;

    JalmeRaCardSettingActivityBase() {
        addOnContextAvailableListener(new JalmeRaCardSettingActivityListener(this));
    }

    protected void injectActivity() {
        // Guards against double injection. The cast requires generatedComponent() to return a
        // JalmeRaCardSettingActivityComponent.
        if (!injected) {
            // Set before the component call, so an injection that throws is not attempted again.
            injected = true;
            ((JalmeRaCardSettingActivityComponent) generatedComponent()).injectJalmeRaCardSettingActivity((JalmeRaCardSettingActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field, so at most one ActivityComponentManager is ever
        // created.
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
        // returns what that builds as this activity's default.
        return SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
