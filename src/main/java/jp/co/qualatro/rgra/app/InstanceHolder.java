package jp.co.qualatro.rgra.app;

/**
 * インスタンスホルダ
 */
public final class InstanceHolder {

  /**
   * インスタンス
   */
  public static final InstanceHolder INSTANCE = new InstanceHolder();

  /**
   * コンストラクタ
   */
  private InstanceHolder() {
    // no-op
  }
}
