/*
 * The contract a component is cast to so it can inject a SignUpFragment.
 */
package jp.co.qualatro.rgra.feature.firststep;

public interface SignUpFragmentInjector {
  void inject(SignUpFragment signUpFragment);
}
