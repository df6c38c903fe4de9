package jp.co.qualatro.rgra.feature.investment;

/**
 * InvestmentActivityへの依存性注入（DI）を担うインターフェース。
 *
 * <p>Hilt の生成コードが InvestmentActivity への依存オブジェクトの注入を実装する。
 */
public interface InvestmentActivityInjector {
  // Hilt が生成した内部コードにより InvestmentActivity へ依存オブジェクトが注入される。
  void injectActivity(InvestmentActivity investmentActivity);
}
