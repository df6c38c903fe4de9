package jp.co.qualatro.rgra.feature.transactionhistory;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base activity that injects TransactionHistoryActivity once its context becomes available.
 */
public abstract class HiltTransactionHistoryActivity extends AppCompatActivity
                    implements y4.b_2 {

    /**
     * Volatile for the double-checked read in b().
     */
    private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    HiltTransactionHistoryActivity() {
        // Registered in the constructor so it is in place before onCreate dispatches
        // context-available callbacks; fields are injected before super.onCreate returns.
        addOnContextAvailableListener(new TransactionHistoryContextListener(this));
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set first so a second call from any path never injects twice.
            injected = true;
            ((TransactionHistoryActivityInjector) b())
                .injectTransactionHistoryActivity((TransactionHistoryActivity) this);
        }
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object b() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.b();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w4.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
