package jp.co.qualatro.rgra.feature.inquiry.storesearch.keyword;

/**
 * StoreSearchKeywordFragment への依存性注入を行うインジェクタ。
 *
 * <p>Hilt の生成コードが実装する。 Fragment 生成時に依存オブジェクトを注入する。
 */
public interface StoreSearchKeywordFragmentInjector {
  /**
   * Fragment に対して依存性注入を実行する。
   *
   * @param storeSearchKeywordFragment 対象の Fragment
   */
  void injectFragment(StoreSearchKeywordFragment storeSearchKeywordFragment);
}
