package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw;

/**
 * FixedDepositWithdrawConfirmBaseFragment casts its generated component to this type, so the
 * component must implement it.
 */
public interface FixedDepositWithdrawConfirmFragmentInjector {
    /**
     * Injects the members of the given {@link FixedDepositWithdrawConfirmFragment}.
     */
    void injectConfirmFragment(FixedDepositWithdrawConfirmFragment fragment);
}
