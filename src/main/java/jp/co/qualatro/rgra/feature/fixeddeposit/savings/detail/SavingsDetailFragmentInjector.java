package jp.co.qualatro.rgra.feature.fixeddeposit.savings.detail;

/**
 * Implemented by the object SavingsDetailBaseFragment.b() returns; inject() casts to it.
 */
public interface SavingsDetailFragmentInjector {
  void injectFragment(SavingsDepositDetailFragment fragment);
}
