/*
 * The fragment component's injection entry point, called once from injectIfNeeded.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.register;

public interface RegisterFragmentInjector {
    void injectRegisterFragment(RegisterFragment registerFragment);
}
