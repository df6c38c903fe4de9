package jp.co.qualatro.rgra.feature.top.deposit.search;

public interface DepositSearchFragmentComponent {
  /**
   * Injects the dependencies of the given {@link DepositSearchFragment}.
   */
  void injectDepositSearchFragment(DepositSearchFragment fragment);
}
