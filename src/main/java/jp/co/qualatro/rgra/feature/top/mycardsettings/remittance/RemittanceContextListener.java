/*
 * Hooks the RemittanceHiltActivity's inject() onto the context-available callback, so injection
 * runs as soon as the activity has a context.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance;

import android.content.Context;

//　hiltのcontextを受け取るために必要
class RemittanceContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    final RemittanceHiltActivity activity;
    RemittanceContextListener(RemittanceHiltActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
