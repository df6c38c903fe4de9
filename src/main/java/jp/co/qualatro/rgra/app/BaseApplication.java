/*
 * Supplies the application's dependency component through ApplicationComponentManager and injects
 * the application before the platform startup runs. The manager gets the component from
 * getComponentInstance, which builds it around an ApplicationContextModule holding this
 * application. onCreate casts that component to ApplicationInjector and injects the application,
 * so the concrete subclass must be a MebukiApplication or the cast fails.
 */
package jp.co.qualatro.rgra.app;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * アプリケーションクラスベース
 */
public abstract class BaseApplication extends Application
    implements GeneratedComponentManager<Object> {

  /**
   * ComponentManager
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(this::getComponentInstance);

  /**
   * 生成されたComponentを返す
   */
  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * Componentのインスタンスを取得する
   *
   * @return Componentのインスタンス
   */
  private Object getComponentInstance() {
    DaggerApplicationComponent.Builder builder = new DaggerApplicationComponent.Builder(null);
    builder.applicationModule(new ApplicationContextModule(this));
    return builder.buildComponent();
  }

  /**
   * 依存性を注入してから起動する
   */
  @Override
  public void onCreate() {
    ((ApplicationInjector) componentManager.generatedComponent())
        .inject((MebukiApplication) this);
    // Injection runs first so that injected fields are already set when super.onCreate runs.
    super.onCreate();
  }
}
