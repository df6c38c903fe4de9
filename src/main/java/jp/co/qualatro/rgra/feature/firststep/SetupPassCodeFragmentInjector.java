/*
 * Single-method interface whose inject call receives a SetupPassCodeFragment instance.
 */
package jp.co.qualatro.rgra.feature.firststep;

public interface SetupPassCodeFragmentInjector {
    void inject(SetupPassCodeFragment setupPassCodeFragment);
}
