/*
 * Single-method callback that receives the SetupBiometricsFragment when it is invoked.
 */
package jp.co.qualatro.rgra.feature.firststep;

public interface SetupBiometricsListener {
    void onSetupBiometrics(SetupBiometricsFragment fragment);
}
