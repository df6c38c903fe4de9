package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw;

/**
 * FixedDepositWithdrawBaseFragment casts its generated component to this type, so the component
 * must implement it.
 */
public interface FixedDepositWithdrawFragmentInjector {
    /**
     * Injects the members of the given {@link FixedDepositWithdrawFragment}.
     */
    void injectWithdrawFragment(FixedDepositWithdrawFragment fragment);
}
