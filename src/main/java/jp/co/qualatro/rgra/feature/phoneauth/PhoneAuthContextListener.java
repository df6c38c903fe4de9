/*
 * Hands the activity's context-available callback to PhoneAuthBaseActivity.inject, so injection
 * runs only once a context exists.
 */
package jp.co.qualatro.rgra.feature.phoneauth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// PhoneAuthActivityの上にHiltを適用するコード
class PhoneAuthContextListener implements OnContextAvailableListener {

    final PhoneAuthBaseActivity activity;

    PhoneAuthContextListener(PhoneAuthBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Repeated dispatches are harmless, because the activity's injected flag stops a second
        // injection.
        activity.inject();
    }
}
