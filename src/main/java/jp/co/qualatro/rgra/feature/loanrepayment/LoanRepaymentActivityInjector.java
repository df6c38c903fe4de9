/*
 * Cast from generatedComponent() by LoanRepaymentActivityBase, which calls inject at most once.
 */
package jp.co.qualatro.rgra.feature.loanrepayment;

public interface LoanRepaymentActivityInjector {
  void inject(LoanRepaymentActivity activity);
}
