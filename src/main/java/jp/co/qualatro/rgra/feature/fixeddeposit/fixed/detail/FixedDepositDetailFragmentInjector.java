package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.detail;

/**
 * FixedDepositDetailBaseFragment casts its generated component to this type, so the component must
 * implement it.
 */
public interface FixedDepositDetailFragmentInjector {
    /**
     * Injects the members of the given {@link FixedDepositDetailFragment}.
     */
    void injectDetailFragment(FixedDepositDetailFragment fragment);
}
