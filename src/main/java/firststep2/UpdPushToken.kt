/*
 * Uploads a push token, then marks the first-step process Complete, and reports the outcome back
 * through the state store. The token comes from a SavePushToken action or, on a StartFirstStep
 * retry, from the ReviewErrorState being left. A failure dispatches FailSavePushToken carrying the
 * same token, so a later retry can resend it. A success dispatches Complete.
 */
package firststep2

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.detail.loader.NoticeLoader
import app.push.PushToken
import app.statemachine.StateMachine
import app.statemachine.StateStore
import app.statemachine.TransitionHandler
import firststep.FirstStepProcessor
import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess
import kotlin.coroutines.cancellation.CancellationException

/**
 * Side effect that registers the push token and then marks the first step as complete.
 */
internal data class UpdPushToken(
    private val pushRepository: NoticeLoader,
    private val firstStepRepository: FirstStepProcessor,
) : TransitionHandler<FlowState, FirstStepAction> {
    override suspend fun handleTransition(
        stateStore: StateStore<FlowState, FirstStepAction>,
        transition: StateMachine.Transition.Valid<out FlowState, out FirstStepAction>
    ) {
        val pushToken: PushToken = when (val action = transition.action) {
            is FirstStepAction.SavePushToken -> PushToken(action.pushToken)
            is FirstStepAction.StartFirstStep -> (transition.fromState as FlowState.ReviewState.ReviewErrorState).request
            else -> return
        }

        try {
            pushRepository.load(pushToken)
            // Runs only after load returns normally, so the process is never marked Complete when
            // the upload throws.
            firstStepRepository.updateProcess(FirstStepProcess.Complete)
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine stops and no failure action is dispatched.
            if (throwable is CancellationException) throw throwable
            throwable.printStackTrace()
            // An error that is already a BaseThrowable is kept as is, and any other is converted.
            val baseThrowable = throwable as? BaseThrowable ?: throwable.toBaseThrowable()

            stateStore.dispatch(
                FirstStepAction.FailSavePushToken(
                    baseThrowable,
                    pushToken
                )
            )
            // Returning here skips the Complete dispatch below.
            return
        }

        stateStore.dispatch(FirstStepAction.Complete)
    }
}
