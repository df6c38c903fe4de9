/*
 * Forwards the context-available callback to the activity it holds, which triggers that activity's
 * one-time injection through injectIfNeeded.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed;

import android.content.Context;

class FixedActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
  final FixedActivityBase activity;

  FixedActivityContextListener(FixedActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.injectIfNeeded();
  }
}
