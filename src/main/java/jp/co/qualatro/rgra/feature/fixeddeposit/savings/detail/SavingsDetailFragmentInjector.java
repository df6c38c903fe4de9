package jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail;

/**
 * Implemented by the object SavingsDetailBaseFragment.generatedComponent() returns;
 * inject() casts to it.
 */
public interface SavingsDetailFragmentInjector {
  void injectFragment(SavingsDepositDetailFragment fragment);
}
