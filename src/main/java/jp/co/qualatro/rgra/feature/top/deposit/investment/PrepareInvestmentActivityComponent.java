package jp.co.qualatro.rgra.feature.top.deposit.investment;

/**
 * PrepareInvestmentActivityBase casts its generated component to this type, so the component must
 * implement it.
 */
public interface PrepareInvestmentActivityComponent {
  /**
   * Injects the dependencies of the given {@link PrepareInvestmentActivity}.
   */
  void injectPrepareInvestmentActivity(PrepareInvestmentActivity activity);
}
