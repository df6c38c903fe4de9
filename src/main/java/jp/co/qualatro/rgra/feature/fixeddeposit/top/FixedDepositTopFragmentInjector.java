/*
 * Contract a generated component implements to inject a FixedDepositTopFragment.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top;

public interface FixedDepositTopFragmentInjector {
    void injectFixedDepositTopFragment(FixedDepositTopFragment fragment);
}
