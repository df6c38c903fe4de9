package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add;

/**
 * FixedDepositAddConfirmFragmentBase casts its generatedComponent() result to this type, so
 * that object must implement it.
 */
public interface FixedDepositAddConfirmFragmentInjector {
  void injectFixedDepositAddConfirmFragment(FixedDepositAddConfirmFragment fragment);
}
