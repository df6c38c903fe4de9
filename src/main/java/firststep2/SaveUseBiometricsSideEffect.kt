/*
 * Stores the biometrics choice from a SaveUseBiometrics action through setEnabled, then moves the
 * recorded first-step process to Push, and reports back through the state store. Success
 * dispatches Reset. A non-cancellation failure is logged, converted to a BaseThrowable if needed
 * and sent as FailSaveUseBiometrics, after which the method returns without dispatching Reset.
 */
package firststep2

import app.api.errors.BaseThrowable
import app.flags.FeatureFlagStore
import app.statemachine.StateMachine
import app.statemachine.StateStore
import app.statemachine.TransitionHandler
import app.api.errors.toBaseThrowable
import firststep.FirstStepProcessor
import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess
import kotlin.coroutines.cancellation.CancellationException

/**
 * 生体認証設定を保存します。
 */
data class SaveUseBiometricsSideEffect(
        private val securitySettingsRepository: FeatureFlagStore,
        private val firstStepRepository: FirstStepProcessor
) : TransitionHandler<FlowState, FirstStepAction> {
    override suspend fun handleTransition(
            stateStore: StateStore<FlowState, FirstStepAction>,
            transition: StateMachine.Transition.Valid<out FlowState, out FirstStepAction>) {

        val action = (transition.action as FirstStepAction.SaveUseBiometrics)
        try {
            securitySettingsRepository.setEnabled(action.useBiometrics);
            firstStepRepository.updateProcess(FirstStepProcess.Push);
        } catch(throwable: Throwable) {
            // Cancellation is rethrown so the surrounding coroutine stops, rather than being
            // reported as a save failure.
            if (throwable is CancellationException) throw throwable
            throwable.printStackTrace();

            // An existing BaseThrowable is passed through as is, and anything else goes through
            // toBaseThrowable.
            val toast = throwable as? BaseThrowable
                    ?: throwable.toBaseThrowable()

            stateStore.dispatch(FirstStepAction.FailSaveUseBiometrics(throwable = toast))

            return
        }

        stateStore.dispatch(FirstStepAction.Reset)
    }

    override fun toString(): String =
            "SaveUseBiometrics(securitySettingsRepository=$securitySettingsRepository, firstStepRepository=$firstStepRepository)"
}
