/*
 * Wires TransactionHistoryActivity to Hilt. The constructor registers
 * TransactionHistoryContextListener, whose callback runs injectIfNeeded. That method fetches the
 * lazily built component and casts it to TransactionHistoryActivityInjector.
 */
package jp.co.qualatro.rgra.feature.transactionhistory;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base activity that injects TransactionHistoryActivity once its context becomes available.
 */
public abstract class HiltTransactionHistoryActivity extends AppCompatActivity
                    implements GeneratedComponentManager<Object> {

    /**
     * Volatile for the double-checked read in generatedComponent().
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    HiltTransactionHistoryActivity() {
        // Registered in the constructor, ahead of onCreate, so injection runs as soon as the
        // context is available.
        addOnContextAvailableListener(new TransactionHistoryContextListener(this));
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting, so a repeated callback does nothing. The cast
            // below requires this object to be a TransactionHistoryActivity.
            injected = true;
            ((TransactionHistoryActivityInjector) generatedComponent())
                .injectTransactionHistoryActivity((TransactionHistoryActivity) this);
        }
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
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
        // Wraps the superclass's default factory so view models from the default provider can come
        // from the activity component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
