package jp.co.qualatro.rgra.feature.top.deposit.search;

/**
 * Used by SearchDepositStatementFragmentBase, which injects a DepositSearchSaveFileFragment
 * through it.
 */
public interface SearchDepositStatementFragmentComponent {
  /**
   * Injects the dependencies of the given {@link DepositSearchSaveFileFragment}.
   */
  void injectSearchDepositStatementFragment(DepositSearchSaveFileFragment fragment);
}
