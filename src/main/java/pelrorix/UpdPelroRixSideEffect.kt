/*
 * Runs the savings-closable check for one request against the store's repository. It then
 * dispatches the result back into the same store as Succeed or Fail, which moves the machine out
 * of Loading.
 */
package pelrorix

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.request.TransferAction
import app.statemachine.StateMachineHook
import kotlin.coroutines.cancellation.CancellationException

data class UpdPelroRixSideEffect(private val request: TransferAction) :
    StateMachineHook<UpdPelroRixStore> {
    override suspend fun process(sm: UpdPelroRixStore) {
        // runCatching also catches coroutine cancellation, which is rethrown rather than dispatched.
        runCatching {
            // The Boolean returned here becomes the isExecuted value of Succeed.
            sm.repository.isSavingsClosable(request)
        }.onSuccess {
            sm.dispatch(UpdateConditionEvent.Succeed(it))
        }.onFailure {
            if (it is CancellationException) throw it
            it.printStackTrace()
            // Any other throwable is converted first, so Fail always carries a BaseThrowable.
            val ex = when (it) {
                is BaseThrowable -> it
                else -> it.toBaseThrowable()
            }

            sm.dispatch(UpdateConditionEvent.Fail(ex))
        }
    }
}
