/*
 * Calls inject() on the SettingsActivityBase it was built with when that activity's context
 * becomes available; the Context argument itself is not read.
 */
package jp.co.qualatro.rgra.feature.settings.top;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class SettingsActivityContextListener implements OnContextAvailableListener {
  final SettingsActivityBase activity;

  SettingsActivityContextListener(SettingsActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
