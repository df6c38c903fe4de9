package jp.co.qualatro.rgra.app;

/**
 * アプリケーションインジェクター
 */
public interface ApplicationInjector {

  /**
   * Applicationにインジェクトする
   *
   * @param application Applicationのインスタンス
   */
  void inject(MebukiApplication application);
}
