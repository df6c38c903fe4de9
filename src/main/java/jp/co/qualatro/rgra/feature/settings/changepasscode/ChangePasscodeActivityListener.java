/*
 * Forwards the activity's context-available callback to ChangePasscodeActivityBase.inject(), so
 * members are injected as soon as the activity has a context.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class ChangePasscodeActivityListener implements OnContextAvailableListener {
  ChangePasscodeActivityListener(ChangePasscodeActivityBase activity) {
    this.activity = activity;
  }

  final ChangePasscodeActivityBase activity;

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
