package jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber;

/**
 * The getComponent() result must implement this, or inject() throws ClassCastException.
 */
public interface SelectPhoneNumberFragmentComponent {
  /**
   * Inject.
   *
   * @param uncheckedFragment the unchecked fragment
   */
  void inject(SelectPhoneNumberFragment uncheckedFragment);
}
