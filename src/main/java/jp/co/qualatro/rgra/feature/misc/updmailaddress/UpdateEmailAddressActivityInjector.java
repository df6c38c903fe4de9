/*
 * Inject call that the component must offer for UpdateEmailAddressActivity.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress;

public interface UpdateEmailAddressActivityInjector {
  void inject(UpdateEmailAddressActivity activity);
}
