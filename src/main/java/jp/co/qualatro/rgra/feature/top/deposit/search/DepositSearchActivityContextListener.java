/*
 * Keeps the DepositSearchActivityBase it receives and calls its inject() once the
 * context-available callback fires; the Context is ignored.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class DepositSearchActivityContextListener implements OnContextAvailableListener {
  final DepositSearchActivityBase activity;

  DepositSearchActivityContextListener(DepositSearchActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
