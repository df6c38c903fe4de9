package jp.co.qualatro.rgra.feature.passcode;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Calls inject when the activity's context becomes available; the context argument is ignored.
 */
class PasscodeContextListener implements OnContextAvailableListener {
  final Hilt_PasscodeActivity activity;

  PasscodeContextListener(Hilt_PasscodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
