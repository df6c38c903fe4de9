/*
 * Single-method interface whose inject call receives a SetupSecurityFragment instance.
 */
package jp.co.qualatro.rgra.feature.firststep;

public interface SetupSecurityFragmentInjector {
    void inject(SetupSecurityFragment setupSecurityFragment);
}
