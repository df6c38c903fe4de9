/*
 * Forwards the activity's context-available callback to inject, so injection runs once a context
 * exists; the context argument itself is not used.
 */
package jp.co.qualatro.rgra.feature.onetapremittance;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class OneTapRemittanceContextListener implements OnContextAvailableListener {
  final Hilt_OneTapRemittanceActivity activity;

  OneTapRemittanceContextListener(Hilt_OneTapRemittanceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
