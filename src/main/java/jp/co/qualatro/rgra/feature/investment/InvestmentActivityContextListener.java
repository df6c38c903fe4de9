package jp.co.qualatro.rgra.feature.investment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Context の準備完了時に Activity へ依存性注入（DI）を行うリスナ。
 */
class InvestmentActivityContextListener implements OnContextAvailableListener {

  // 依存性注入対象である InvestmentActivity を保持するフィールド
  final InvestmentActivityBase activity;

  /**
   * コンストラクタ
   *
   * <p>依存性注入対象の Activity を保持する。 Context の準備完了を待ち、DI処理を実行するためのリスナとして機能。
   *
   * @param activity 依存性注入対象の InvestmentActivity
   */
  InvestmentActivityContextListener(InvestmentActivityBase activity) {
    this.activity = activity;
  }

  /**
   * Activity の Context が準備完了したタイミングで呼ばれるコールバック。
   *
   * <p>このメソッド内で InvestmentActivityBase の inject() を呼び出し、依存性注入を実行する。
   *
   * @param context Context（準備完了済みのActivityのContext）
   */
  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
