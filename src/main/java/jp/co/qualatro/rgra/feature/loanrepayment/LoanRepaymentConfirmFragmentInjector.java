/*
 * Cast from generatedComponent() by LoanRepaymentConfirmFragmentBase, which calls it once per
 * fragment.
 */
package jp.co.qualatro.rgra.feature.loanrepayment;

public interface LoanRepaymentConfirmFragmentInjector {
  void injectConfirmFragment(LoanRepaymentConfirmFragment fragment);
}
