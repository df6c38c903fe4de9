/*
 * Contract a generated component implements to inject a FixedDepositTopActivity.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top;

public interface FixedDepositTopActivityInjector {
    void injectFixedDepositTopActivity(FixedDepositTopActivity activity);
}
