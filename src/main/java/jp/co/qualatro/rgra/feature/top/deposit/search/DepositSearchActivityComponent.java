package jp.co.qualatro.rgra.feature.top.deposit.search;

public interface DepositSearchActivityComponent {
  /**
   * Injects the dependencies of the given {@link DepositSearchActivity}.
   */
  void injectDepositSearchActivity(DepositSearchActivity activity);
}
