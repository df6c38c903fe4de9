/*
 * The fragment component's injection entry point, called once from injectIfNeeded.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.occupations;

public interface SelectOccupationFragmentInjector {
    void injectSelectOccupationFragment(SelectOccupationFragment selectOccupationFragment);
}
