/*
 * Forwards the context-available event to the stored PrepareInvestmentActivityBase by calling its
 * inject(); the Context passed in is not read.
 */
package jp.co.qualatro.rgra.feature.top.deposit.investment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class PrepareInvestmentContextListener implements OnContextAvailableListener {
  final PrepareInvestmentActivityBase activity;

  PrepareInvestmentContextListener(PrepareInvestmentActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
