package jp.co.qualatro.rgra.feature.top.mycardsettings.saving;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class SavingCardSettingActivityBase extends androidx.appcompat.app.AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    private final Object componentManagerLock = new Object();

    private volatile ActivityComponentManager componentManager;

    private boolean injected = false;

    SavingCardSettingActivityBase() {
        // The listener is handed to F from the constructor, so it exists before any subclass code
        // runs.
        addOnContextAvailableListener(new SavingCardSettingActivityListener(this));
    }

    protected void injectActivity() {
        // The flag keeps injection to a single run even if the callback fires again. The cast
        // needs generatedComponent() to return a SavingCardSettingActivityComponent.
        if (!injected) {
            injected = true;
            ((SavingCardSettingActivityComponent) generatedComponent()).injectSavingCardSettingActivity((SavingCardSettingActivity) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field plus the lock mean racing threads still
        // create only one ActivityComponentManager.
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
        return viewmodel.SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
