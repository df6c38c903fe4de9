package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add;

/**
 * Contract for member injection of one FixedDepositAddFragment per call.
 */
public interface FixedDepositAddFragmentInjector {
    /**
     * Injects the members of the given {@link FixedDepositAddFragment}.
     */
    void injectAddFragment(FixedDepositAddFragment fragment);
}
