/*
 * Saves the request through the store's repository, then dispatches Load on success or Fail on any
 * non-cancellation error.
 */
package app.lanrotro

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.request.UpdRepaymentReq
import app.statemachine.StateMachineHook
import kotlin.coroutines.cancellation.CancellationException

data class LanroTroSideEffect(
    val request: UpdRepaymentReq
) : StateMachineHook<LanroTroStore> {
    override suspend fun process(store: LanroTroStore) {

        try {
            //API処理
            store.repository.saveApplication(request)

        } catch (error: Throwable) {
            // Rethrown so coroutine cancellation propagates instead of being reported as Fail.
            if (error is CancellationException) throw error
            error.printStackTrace()

            val throwable = error as? BaseThrowable ?: error.toBaseThrowable()
            store.dispatch(LanroTroAction.Fail(throwable))

            // Returning here keeps Load from also being dispatched after Fail.
            return
        }
        store.dispatch(LanroTroAction.Load)
    }
}
