/*
 * Single-method interface whose inject call receives a FirstStepActivity instance.
 */
package jp.co.qualatro.rgra.feature.firststep;

public interface FirstStepActivityInjector {
    void inject(FirstStepActivity firstStepActivity);
}
