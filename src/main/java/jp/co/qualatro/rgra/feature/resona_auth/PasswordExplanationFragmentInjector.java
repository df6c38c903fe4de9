/*
 * Declares one operation: member injection into a PasswordExplanationFragment instance.
 */
package jp.co.qualatro.rgra.feature.resona_auth;

public interface PasswordExplanationFragmentInjector {
  void inject(PasswordExplanationFragment fragment);
}
