/*
 * Calls applyMyCard with the held request and dispatches the outcome back to the view model:
 * Succeed with the returned card info, or Fail with the error as a BaseThrowable.
 */
package app.mycard.settings

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.request.LanroTroCardSettingReq
import app.statemachine.StateMachineHook
import kotlin.coroutines.cancellation.CancellationException

data class LanroTroCardSettingSideEffect(private val request: LanroTroCardSettingReq) :
    StateMachineHook<LanroTroCardSettingViewModel2> {
    override suspend fun process(viewModel: LanroTroCardSettingViewModel2) {
        runCatching { viewModel.api.applyMyCard(request) }
            .onSuccess {
                viewModel.dispatch(CardSettingAction.Succeed(it))
            }
            .onFailure {
                // runCatching also catches CancellationException; rethrowing it keeps cancellation
                // from being dispatched as Fail.
                if (it is CancellationException) throw it
                it.printStackTrace()
                val baseThrowable = (it as? BaseThrowable) ?: it.toBaseThrowable()
                viewModel.dispatch(CardSettingAction.Fail(baseThrowable))
            }
    }
}
