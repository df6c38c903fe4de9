/*
 * Holds the activity it was created for and, when a context becomes available, asks that activity
 * to inject itself if it has not done so yet.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add;

import android.content.Context;

class FixedDepositAddActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
  final FixedDepositAddActivityBase activity;

  FixedDepositAddActivityContextListener(FixedDepositAddActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.injectIfNeeded();
  }
}
