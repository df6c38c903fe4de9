/*
 * Saves the passcode carried by a SavePasscode action, then records Biometrics as the current
 * first-step process, and reports the outcome back to the state store. On success it dispatches
 * Retry. On any non-cancellation failure it logs the error, converts it to a BaseThrowable when it
 * is not one already, and dispatches FailSavePasscode instead.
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

data class SavePasscodeSideEffect(
        private val securitySettingsRepository: FeatureFlagStore,
        private val firstStepRepository: FirstStepProcessor
) : TransitionHandler<FlowState, FirstStepAction> {
    override suspend fun handleTransition(
            stateStore: StateStore<FlowState, FirstStepAction>,
            transition: StateMachine.Transition.Valid<out FlowState, out FirstStepAction>) {

        // The cast throws ClassCastException for any other action type, so this handler fits only
        // SavePasscode transitions.
        val action = (transition.action as FirstStepAction.SavePasscode)
        try {
            securitySettingsRepository.saveToken(action.passcode)
            // Runs only after saveToken returns, so the stored process never advances past a
            // passcode that failed to save.
            firstStepRepository.updateProcess(FirstStepProcess.Biometrics)
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            throwable.printStackTrace();
            val toast = throwable as? BaseThrowable
                    ?: throwable.toBaseThrowable()

            stateStore.dispatch(FirstStepAction.FailSavePasscode(throwable = toast))

            return
        }

        stateStore.dispatch(FirstStepAction.Retry)

    }

    override fun toString(): String =
            "SavePasscode(securitySettingsRepository=$securitySettingsRepository, firstStepRepository=$firstStepRepository)"
}
