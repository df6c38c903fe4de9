/*
 * Forwards the AndroidX context-available callback to
 * SavingCardSettingActivityBase.injectActivity, which runs the one-time injection; the passed
 * Context is ignored.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving;

import android.content.Context;

final class SavingCardSettingActivityListener implements androidx.activity.contextaware.OnContextAvailableListener {
    final SavingCardSettingActivityBase activity;

    SavingCardSettingActivityListener(SavingCardSettingActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.injectActivity();
    }
}
