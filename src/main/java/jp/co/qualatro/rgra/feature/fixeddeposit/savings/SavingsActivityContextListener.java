package jp.co.qualatro.rgra.feature.fixeddeposit.savings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Triggers member injection of the activity once a context is available.
 */
class SavingsActivityContextListener implements OnContextAvailableListener {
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
