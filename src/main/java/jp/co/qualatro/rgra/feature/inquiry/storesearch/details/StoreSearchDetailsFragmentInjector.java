package jp.co.qualatro.rgra.feature.inquiry.storesearch.details;

/**
 * StoreSearchDetailsFragment への依存性注入を行うインジェクタ。
 *
 * <p>Hilt の生成コードが実装する。 Fragment生成時に依存オブジェクトを注入する。
 */
public interface StoreSearchDetailsFragmentInjector {
  /**
   * Fragmentに対して依存性注入を実行する。
   *
   * @param storeSearchDetailsFragment この Fragment
   */
  void injectFragment(StoreSearchDetailsFragment storeSearchDetailsFragment);
}
