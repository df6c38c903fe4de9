/*
 * Declares one operation: member injection into an EnterVerificationCodeFragment instance.
 */
package jp.co.qualatro.rgra.feature.resona_auth;

public interface EnterVerificationCodeFragmentInjector {
  void inject(EnterVerificationCodeFragment fragment);
}
