package jp.co.qualatro.rgra.feature.fixeddeposit.savings;

import android.content.Context;

import contextaware.ContextAvailableListener;

/**
 * Triggers member injection of the activity once a context is available.
 */
class SavingsActivityContextListener implements ContextAvailableListener {
    final SavingsBaseActivity activity;
    SavingsActivityContextListener(SavingsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The context argument is unused. Repeated notifications are harmless because
        // injectIfNeeded injects only once.
        this.activity.injectIfNeeded();
    }
}
