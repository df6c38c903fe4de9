/*
 * Runs LoanRepaymentActivityBase.injectIfNeeded when the activity's context becomes available. The
 * context argument is ignored, and the injected flag makes repeat callbacks no-ops.
 */
package jp.co.qualatro.rgra.feature.loanrepayment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class LoanRepaymentContextListener implements OnContextAvailableListener {
  final LoanRepaymentActivityBase activity;

  LoanRepaymentContextListener(LoanRepaymentActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.injectIfNeeded();
  }
}
