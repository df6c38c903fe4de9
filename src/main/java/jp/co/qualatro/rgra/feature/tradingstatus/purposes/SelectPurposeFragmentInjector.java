/*
 * The fragment component's injection entry point, called once from injectIfNeeded.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.purposes;

public interface SelectPurposeFragmentInjector {
    void injectSelectPurposeFragment(SelectPurposeFragment selectPurposeFragment);
}
