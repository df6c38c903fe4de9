package jp.co.qualatro.rgra.feature.inquiry.storesearch.map;

/**
 * StoreSearchMapFragment への依存性注入を行うインジェクタ。
 *
 * <p>Hilt の生成コードが実装する。 Fragment 生成時に依存オブジェクトを注入する。
 */
public interface StoreSearchMapFragmentInjector {
  /**
   * Fragment に対して依存性注入を実行する。
   *
   * @param storeSearchMapFragment 対象の Fragment
   */
  void injectFragment(StoreSearchMapFragment storeSearchMapFragment);
}
