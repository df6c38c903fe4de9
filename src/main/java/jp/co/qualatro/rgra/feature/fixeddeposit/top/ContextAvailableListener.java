/*
 * Relays the activity's context-available callback to FixedDepositTopActivityBase.injectOnce.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class ContextAvailableListener implements OnContextAvailableListener {
    final FixedDepositTopActivityBase activity;

    ContextAvailableListener(FixedDepositTopActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The context argument is unused; the activity's own flag guards against repeat injection.
        activity.injectOnce();
    }
}
