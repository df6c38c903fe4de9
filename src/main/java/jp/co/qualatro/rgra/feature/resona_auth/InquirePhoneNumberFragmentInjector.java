/*
 * Declares one operation: member injection into an InquirePhoneNumberFragment instance.
 */
package jp.co.qualatro.rgra.feature.resona_auth;

public interface InquirePhoneNumberFragmentInjector {
  void inject(InquirePhoneNumberFragment fragment);
}
