/*
 * Must be implemented by the component that FixedDepositAddActivityBase casts to this type.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add;

public interface FixedDepositAddActivityInjector {
  void injectFixedDepositAddActivity(FixedDepositAddActivity activity);
}
