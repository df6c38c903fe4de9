/*
 * Base activity that connects Hilt injection to its InquiryActivity subclass. The constructor
 * registers a context-available listener whose callback calls inject. inject asks
 * generatedComponent for the lazily built activity component, casts it to InquiryActivityInjector
 * and injects the subclass. The component manager and the injected flag are the shared state, so
 * injection happens at most once per instance. getDefaultViewModelProviderFactory wraps the
 * superclass factory through SavedStateFactories.
 */
package jp.co.qualatro.rgra.feature.inquiry.top;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.SavedStateFactories;

// Hilt対応のActivity基底クラス。コンポーネントの初期化と、ViewModelProvider向けのFactory提供を担う。
public abstract class InquiryActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {

  // ActivityComponentManagerインスタンス保持用のlock
  private final Object componentManagerLock = new Object();

  // ActivityComponentManagerインスタンス。
  private volatile ActivityComponentManager componentManager;

  // DI処理を一度だけ実行するためのフラグ。trueになったらinjectを再実行しない。
  private boolean injected = false;

  // コンストラクタ。
  InquiryActivityBase() {
    // Registering here makes injection run as soon as the activity's context becomes available.
    addOnContextAvailableListener(new InquiryActivityContextListener(this));
  }

  /**
   * Hilt による依存性注入処理を実行する関数。
   *
   * <p>InquiryActivityInjector を利用して Activity に Hilt コンポーネントから依存オブジェクトを注入する。
   */
  protected void inject() {
    // The flag is set before the injector is called, so a repeated listener callback never injects
    // twice.
    if (!injected) {
      injected = true;
      ((InquiryActivityInjector) generatedComponent()).injectActivity((InquiryActivity) this);
    }
  }

  /**
   * Hiltコンポーネントの初期化・取得を行う関数。
   *
   * <p>ActivityComponentManager をダブルチェック付きで一度だけ生成し、Hilt が生成した Activity コンポーネントを返す。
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
   * 拡張版のViewModelProvider.Factoryを返す関数。
   *
   * <p>親クラスの Factory を元に、Hilt 対応の Factory を生成して返す。
   *
   * @return Hilt 対応の ViewModelProvider.Factory
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return SavedStateFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
