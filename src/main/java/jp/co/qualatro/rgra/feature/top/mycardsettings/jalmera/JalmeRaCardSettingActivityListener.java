/*
 * Bridges the AndroidX context-available callback to the activity by calling injectActivity on the
 * base it holds; the Context argument goes unused.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.jalmera;

import android.content.Context;

final class JalmeRaCardSettingActivityListener implements androidx.activity.contextaware.OnContextAvailableListener {
    final JalmeRaCardSettingActivityBase activity;

    JalmeRaCardSettingActivityListener(JalmeRaCardSettingActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
