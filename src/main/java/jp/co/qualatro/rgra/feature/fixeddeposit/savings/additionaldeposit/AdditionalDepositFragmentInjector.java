package jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit;

/**
 * Implemented by the object AdditionalDepositBaseFragment.generatedComponent() returns;
 * inject() casts to it.
 */
public interface AdditionalDepositFragmentInjector {
  void injectFragment(AdditionalSavingsDepositFragment fragment);
}
