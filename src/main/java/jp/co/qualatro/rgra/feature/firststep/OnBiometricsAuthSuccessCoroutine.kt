/*
 * Resets the biometrics manager, then dispatches a state-machine action saving that biometrics
 * should be used.
 */
package jp.co.qualatro.rgra.feature.firststep

import firststep2.FirstStepAction

internal class OnBiometricsAuthSuccessCoroutine(
    private val viewModel: FirstStepViewModel
) {
    fun invokeSuspend() {
        viewModel.biometricsManager.reset()
        viewModel.stateMachine.dispatch(FirstStepAction.SaveUseBiometrics(true))
    }
}
