/*
 * Relays the context-available callback of a DepositHiltActivity to its inject(), so the activity
 * is injected as soon as it has a context.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.deposit;

import android.content.Context;

//　hiltのcontextを受け取るために必要
class DepositContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    final DepositHiltActivity activity;
    DepositContextListener(DepositHiltActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
