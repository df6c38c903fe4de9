/*
 * Runs the card update for one request and reports the outcome back to the store as a Succeed or
 * Fail event, which the store's graph uses to leave Loading.
 */
package jalmera

import app.api.errors.BaseThrowable
import app.request.MyCardIdChangeReq
import app.statemachine.StateMachineHook
import app.api.errors.toBaseThrowable
import kotlin.coroutines.cancellation.CancellationException

internal data class JalmeRaCardSettingSideEffect(
    private val request: MyCardIdChangeReq,
) : StateMachineHook<JalmeRaCardSettingStore> {

    override suspend fun process(store: JalmeRaCardSettingStore) {
        runCatching {
            store.myCardRepository.updateMyCard(request)
        }.onSuccess { myCardInfo ->
            store.dispatch(SettingEvent.Succeed(myCardInfo))
        }.onFailure {
            // runCatching also catches coroutine cancellation, so it is rethrown here rather than
            // being reported as a Fail.
            if (it is CancellationException) throw it
            it.printStackTrace()
            store.dispatch(SettingEvent.Fail(throwable = it as? BaseThrowable ?: it.toBaseThrowable()))
        }
    }
}
