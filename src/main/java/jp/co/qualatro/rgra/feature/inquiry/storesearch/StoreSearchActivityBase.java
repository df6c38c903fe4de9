package jp.co.qualatro.rgra.feature.inquiry.storesearch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.SavedStateFactories;

/**
 * Hilt 対応の基底 Activity。
 *
 * <p>コンポーネント初期化と、ViewModelProvider 用 Factory の提供を担う。
 */
public abstract class StoreSearchActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
  // コンポーネントの排他制御用ロックオブジェクト
  private final Object componentManagerLock = new Object();
  // Hilt の ActivityComponentManager インスタンス
  private volatile ActivityComponentManager componentManager;
  // 依存性注入（DI）適用済みを表すフラグ
  private boolean injected = false;

  // コンストラクタ
  StoreSearchActivityBase() {
    // Activity の Context が利用可能になったタイミングで DI を適用するリスナを登録
    this.addOnContextAvailableListener(new StoreSearchActivityContextListener(this));
  }

  /**
   * 依存性注入を実行する。
   *
   * <p>StoreSearchActivityInjector 経由で DI を適用し、重複実行を防ぐ。
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((StoreSearchActivityInjector) generatedComponent()).injectActivity((StoreSearchActivity) this);
    }
  }

  /**
   * Hilt の生成済みコンポーネントを取得する。
   *
   * <p>ActivityComponentManager のダブルチェック付き生成で、スレッドセーフにインスタンスを作成する。
   *
   * @return Hilt 生成済みコンポーネント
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
   * ViewModelProvider 用のデフォルト Factory を取得する。
   *
   * <p>親クラスの Factory を元に Hilt が拡張した Factory を返す。
   *
   * @return Hilt 対応の ViewModelProvider.Factory
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
