/*
 * Runs the push-status graph and its one side effect: Start or Retry yields a request to save the
 * opposite isRequired, the repository call runs, and its outcome returns as Succeed or Fail.
 */
package app.settings

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.repository2.LoanRepository
import app.request.UpdPushSettingReq
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import kotlin.coroutines.cancellation.CancellationException

class PushStatusStateMachine(
    private val effectHandler: LoanRepository,
    initialState: PushStatusState,
    init: StateMachine.GraphBuilder<PushStatusState, PushStatusAction>.() -> Unit
) : StateMachine<PushStatusState, PushStatusAction>(
    graph = StateMachine.GraphBuilder<PushStatusState, PushStatusAction>(initialState)
        .apply(init)
        .build()
) {
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is PushStatusSideEffect -> updPushSetting(sideEffect.request)
        }
    }

    private suspend fun updPushSetting(req: UpdPushSettingReq) {
        try {
            effectHandler.savePushSetting(req)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.printStackTrace()
            // Other errors are converted so that Fail always carries a BaseThrowable.
            dispatch(PushStatusAction.Fail((e as? BaseThrowable) ?: e.toBaseThrowable()))
            return
        }
        dispatch(PushStatusAction.Succeed(req.isRequired))
    }

    override fun PushStatusAction.findSideEffect(prevState: PushStatusState): SideEffect? =
        when (this) {
            is PushStatusAction.Start,
            is PushStatusAction.Retry ->
                PushStatusSideEffect(UpdPushSettingReq(state.type, !state.isRequired))

            else -> null
        }
}
