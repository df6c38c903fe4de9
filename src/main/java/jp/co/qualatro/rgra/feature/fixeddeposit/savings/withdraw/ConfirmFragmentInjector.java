/*
 * Contract through which a generated component injects a SavingsDepositWithdrawConfirmFragment.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw;

public interface ConfirmFragmentInjector {
    void injectSavingsDepositWithdrawConfirmFragment(SavingsDepositWithdrawConfirmFragment fragment);
}
