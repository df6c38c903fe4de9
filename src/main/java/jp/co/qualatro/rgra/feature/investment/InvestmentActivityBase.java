package jp.co.qualatro.rgra.feature.investment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.SavedStateFactories;

/**
 * Hilt 対応の基底 Activity。
 *
 * <p>ActivityComponentManager を使って Hilt コンポーネントの初期化を行い、 <br>
 * ViewModelProvider 向けの Factory を提供する。
 */
public abstract class InvestmentActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

  // ActivityComponentManager の生成処理を排他制御するためのロックオブジェクト
  private final Object componentManagerLock = new Object();

  // Hilt の ActivityComponentManager を保持するフィールド
  private volatile ActivityComponentManager componentManager;

  // DI 済み状態を保持するフラグ
  private boolean injected = false;

  // Context が利用可能になった時点で DI を行うリスナを登録する
  InvestmentActivityBase() {
    this.addOnContextAvailableListener(new InvestmentActivityContextListener(this));
  }

  /**
   * Activity に対して依存性注入（DI）を実行するメソッド。
   *
   * <p>InvestmentActivityInjector 経由で Activity の依存オブジェクトを Hilt経由で注入する。 <br>
   * 既に注入済みであれば二重注入を防ぐ。
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((InvestmentActivityInjector) generatedComponent()).injectActivity((InvestmentActivity) this);
    }
  }

  /**
   * Activity の生成済みコンポーネントを取得するメソッド。
   *
   * <p>ActivityComponentManager をダブルチェック付き生成で、スレッドセーフに作成し、 <br>
   * Hiltが生成したコンポーネントオブジェクトを返す。
   *
   * @return Hiltが生成したコンポーネント（Activityの依存オブジェクトを提供）
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * ViewModelProvider.Factory を生成し、Hilt 対応の ViewModel Factory として提供するメソッド。
   *
   * <p>親クラスの Factory を元に、Hilt 対応の Factory を生成する。
   *
   * @return Hilt 対応の ViewModelProvider.Factory インスタンス
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
