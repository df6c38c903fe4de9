package jp.co.qualatro.rgra.feature.inquiry.storesearch.keyword;

import analysis2.FragmentExtensionsKt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import contexts.ContextHelper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import viewmodel.SavedStateFactories;

/**
 * キーワード検索UIのベース Fragment 抽象クラス。
 *
 * <p>Hilt のフラグメント注入と ViewModelProvider 用 Factory の提供を担う。
 */
public abstract class StoreSearchKeywordFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  // コンポーネントの排他制御用ロックオブジェクト
  private final Object componentManagerLock = new Object();
  // ContextWrapper インスタンス（Hilt用のContext拡張）
  private ContextWrapper contextWrapper;
  // Hilt の FragmentComponentManager インスタンス
  private volatile FragmentComponentManager componentManager;
  // 依存性注入（DI）適用済みを表すフラグ
  private boolean injected = false;
  // ContextHelper による Context の判定結果
  private boolean hasCheckedContext;

  /**
   * 引数付きコンストラクタ。
   *
   * <p>レイアウトIDを指定して Fragment を生成する。
   *
   * @param layoutId レイアウトリソースID
   */
  StoreSearchKeywordFragmentBase(int layoutId) {
    super(layoutId);
  }

  /**
   * デフォルトコンストラクタ。
   */
  StoreSearchKeywordFragmentBase() {
    super();
  }

  /**
   * Context の ContextWrapper を初期化する。
   *
   * <p>Fragment の Context に対し Hilt の ContextWrapper を適用する。
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // ContextHelper の判定結果を記録
      hasCheckedContext = ContextHelper.isValidContext(super.getContext());
    }
  }

  /**
   * Hilt 用の ContextWrapper を含めた Context を返す。
   *
   * @return Hilt 処理済みの Context
   */
  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasCheckedContext) {
      return null;
    }

    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * Hilt 生成済みコンポーネントを取得する。
   *
   * <p>FragmentComponentManager のダブルチェック付き生成で、スレッドセーフにインスタンスを作成する。
   *
   * @return Hilt 生成済みコンポーネント
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * Fragment が Activity にアタッチされたときに呼び出される。
   *
   * <p>再作成時の Context 整合性を検証し、DI を適用する。
   *
   * @param activity アタッチするActivity
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // 再作成時に別の Context にアタッチされていないかチェック
    FragmentExtensionsKt.checkState(contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectFragment();
  }

  /**
   * Fragment が Context にアタッチされたときに呼び出される。
   *
   * @param context アタッチするContext
   */
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  /**
   * Fragment の依存性注入を実行する。
   *
   * <p>StoreSearchKeywordFragmentInjector 経由で DI を適用し、重複実行を防ぐ。
   */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      ((StoreSearchKeywordFragmentInjector) generatedComponent()).injectFragment(
          (StoreSearchKeywordFragment) this);
    }
  }

  /**
   * ViewModelProvider 用のデフォルト Factory を取得する。
   *
   * <p>親クラスの Factory を元に Hilt が拡張した Factory を返す。
   *
   * @return 対応の ViewModelProvider.Factory
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return SavedStateFactories.createFragmentFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * Fragment の LayoutInflater を取得する。
   *
   * <p>Hilt の ContextWrapper を適用した LayoutInflater を生成し、View のインフレートに使用する。
   *
   * @param savedInstanceState 復元時の保存状態
   * @return Hiltコンポーネント対応の LayoutInflater
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
        super.onGetLayoutInflater(savedInstanceState), this));
  }
}
