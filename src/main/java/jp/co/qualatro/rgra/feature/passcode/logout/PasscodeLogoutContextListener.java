/*
 * Forwards the activity's context-available callback to PasscodeLogoutBaseActivity.inject, so
 * injection waits until a context exists.
 */
package jp.co.qualatro.rgra.feature.passcode.logout;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// PasscodeLogoutActivityの上にHiltを適用するコード
class PasscodeLogoutContextListener implements OnContextAvailableListener {

    final PasscodeLogoutBaseActivity activity;

    PasscodeLogoutContextListener(PasscodeLogoutBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Safe to receive more than once, because inject does nothing after its first call.
        activity.inject();
    }
}
