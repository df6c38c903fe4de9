/*
 * Turns the context-available callback into a call to the LanroTroHiltActivity's inject(), so its
 * fields are filled once a context exists.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro;

import android.content.Context;

//　hiltのcontextを受け取るために必要
class LanroTroContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    final LanroTroHiltActivity activity;
    LanroTroContextListener(LanroTroHiltActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
