package jp.co.qualatro.rgra.feature.inquiry.storesearch;

/**
 * StoreSearchActivity への依存性注入を行うインジェクタ。
 *
 * <p>Hilt の生成コードが実装する。 アクティビティ生成時に依存オブジェクトを注入する。
 */
public interface StoreSearchActivityInjector {
  /**
   * Activity に対して依存性注入を実行する。
   *
   * @param storeSearchActivity 注入対象の StoreSearchActivity
   */
  void injectActivity(StoreSearchActivity storeSearchActivity);
}
