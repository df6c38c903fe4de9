/*
 * Adds Hilt injection to the splash activity. The constructor registers a SplashContextListener,
 * which calls injectOnce when a context becomes available. injectOnce casts the lazily built
 * activity component to SplashActivityInjector and injects this activity. View models get their
 * default factory from Hilt's activity factory wrapper.
 */
package jp.co.qualatro.rgra.app.splash;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SplashActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    SplashActivityBase() {
        super();
        addOnContextAvailableListener(new SplashContextListener(this));
    }

    /**
     * Guards injectOnce so a second context-available callback does not inject again.
     */
    private boolean injected = false;

    // Injects dependencies only the first time it is called.
    protected void injectOnce() {
        if (!injected) {
            // Set before injecting, so the flag is already true even if inject throws.
            injected = true;
            ((SplashActivityInjector) generatedComponent()).inject((SplashActivity) this);
        }
    }

    @Override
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

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
