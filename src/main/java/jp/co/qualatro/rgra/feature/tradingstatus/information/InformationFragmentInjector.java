/*
 * The fragment component's injection entry point, called once from injectIfNeeded.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.information;

public interface InformationFragmentInjector {
    void injectInformationFragment(InformationFragment informationFragment);
}
