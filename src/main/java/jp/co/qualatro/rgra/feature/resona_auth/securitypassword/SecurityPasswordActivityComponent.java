package jp.co.qualatro.rgra.feature.resona_auth.securitypassword;

/**
 * The getComponent() result must implement this, or inject() throws ClassCastException.
 */
public interface SecurityPasswordActivityComponent {
  /**
   * Inject.
   *
   * @param uncheckedActivity the unchecked activity
   */
  void inject(SecurityPasswordActivity uncheckedActivity);
}
