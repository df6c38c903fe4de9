/*
 * Adds Hilt injection to the borrowing activity. The constructor registers a
 * BorrowingContextListener that calls injectOnce once a context is available. injectOnce casts the
 * lazily built activity component to BorrowingActivityInjector and injects this activity, which
 * must be a BorrowingActivity.
 */
package jp.co.qualatro.rgra.feature.borrowing;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class BorrowingActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully constructed manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();

    BorrowingActivityBase() {
        super();
        addOnContextAvailableListener(new BorrowingContextListener(this));
    }

    private boolean injected = false;

    // Injects dependencies only the first time it is called.
    protected void injectOnce() {
        if (!injected) {
            // The flag is set before the inject call, so later calls skip injection even if it
            // threw.
            injected = true;
            ((BorrowingActivityInjector) generatedComponent()).inject((BorrowingActivity) this);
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

    /**
     * Hands the superclass factory to SavedStateFactories.createActivityFactory and returns that
     * result.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return viewmodel.SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
