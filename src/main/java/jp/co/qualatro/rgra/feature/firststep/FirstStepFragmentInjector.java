/*
 * Single-method interface whose inject call receives a FirstStepFragment instance.
 */
package jp.co.qualatro.rgra.feature.firststep;

public interface FirstStepFragmentInjector {
    void inject(FirstStepFragment firstStepFragment);
}
