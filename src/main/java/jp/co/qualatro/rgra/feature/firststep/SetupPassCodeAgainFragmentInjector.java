/*
 * Single-method interface whose inject call receives a SetupPassCodeAgainFragment instance.
 */
package jp.co.qualatro.rgra.feature.firststep;

public interface SetupPassCodeAgainFragmentInjector {
    void inject(SetupPassCodeAgainFragment setupPassCodeAgainFragment);
}
