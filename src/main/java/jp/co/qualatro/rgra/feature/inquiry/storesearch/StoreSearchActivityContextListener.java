package jp.co.qualatro.rgra.feature.inquiry.storesearch;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Context の準備完了時に Activity へ依存性注入（DI）を行うリスナ。
 */
class StoreSearchActivityContextListener implements OnContextAvailableListener {

  // 依存性注入対象の Activity
  final StoreSearchActivityBase activity;

  /**
   * コンストラクタ
   *
   * <p>対象の Activity を保持する。 Context の準備完了を待ち、DI を適用する。
   *
   * @param activity 依存性注入対象の Activity
   */
  StoreSearchActivityContextListener(StoreSearchActivityBase activity) {
    this.activity = activity;
  }

  /**
   * Context 準備完了時コールバック
   *
   * <p>Activity に対して依存性注入（DI）を実行する。
   *
   * @param context Activity の Context
   */
  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
