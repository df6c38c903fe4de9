package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add;

/**
 * FixedDepositAddUnavailableFragmentBase casts its generatedComponent() result to this type, so
 * that object must implement it.
 */
public interface FixedDepositAddUnavailableFragmentInjector {
  void injectFixedDepositAddUnavailableFragment(FixedDepositAddUnavailableFragment fragment);
}
