/*
 * Inject call that the component must offer for ConfirmEmailAddressFragment.
 */
package jp.co.qualatro.rgra.feature.misc.updmailaddress;

public interface ConfirmEmailAddressFragmentInjector {
  void inject(ConfirmEmailAddressFragment fragment);
}
