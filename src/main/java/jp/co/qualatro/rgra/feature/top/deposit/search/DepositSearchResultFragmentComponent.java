package jp.co.qualatro.rgra.feature.top.deposit.search;

/**
 * DepositSearchResultFragmentBase casts its generated component to this type, so the component
 * must implement it.
 */
public interface DepositSearchResultFragmentComponent {
  /**
   * Injects the dependencies of the given {@link DepositSearchResultFragment}.
   */
  void injectDepositSearchResultFragment(DepositSearchResultFragment fragment);
}
