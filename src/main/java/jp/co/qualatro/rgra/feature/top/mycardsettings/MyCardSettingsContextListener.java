/*
 * Passes the host activity's context-available callback on to its inject() method, so injection
 * runs once a context exists; the context argument itself is not used.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings;

import android.content.Context;

//　hiltのcontextを受け取るために必要
class MyCardSettingsContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    final MyCardSettingsHiltActivity activity;
    MyCardSettingsContextListener(MyCardSettingsHiltActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
