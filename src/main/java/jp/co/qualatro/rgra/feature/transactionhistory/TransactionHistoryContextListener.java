/*
 * Forwards the activity's context-available callback to injectIfNeeded. It holds a strong
 * reference to the activity it was registered on.
 */
package jp.co.qualatro.rgra.feature.transactionhistory;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class TransactionHistoryContextListener implements OnContextAvailableListener {
    final HiltTransactionHistoryActivity activity;

    TransactionHistoryContextListener(HiltTransactionHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectIfNeeded();
    }
}
