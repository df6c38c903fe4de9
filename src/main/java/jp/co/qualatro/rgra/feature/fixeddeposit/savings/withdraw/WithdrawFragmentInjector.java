/*
 * Contract a generated component implements to inject a SavingsDepositWithdrawFragment.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw;

public interface WithdrawFragmentInjector {
    void injectSavingsDepositWithdrawFragment(SavingsDepositWithdrawFragment fragment);
}
