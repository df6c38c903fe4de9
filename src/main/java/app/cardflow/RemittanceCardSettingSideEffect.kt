/*
 * Side effects run by a MyCardStore, where each process call reads the store's repository or state
 * and reports its outcome by dispatching a RemittanceCardSettingEvent back into the same store.
 * Loading and updating go through the repository, while BackToSuccess only re-dispatches data
 * already held in the result state.
 */
package app.cardflow

import app.api.errors.BaseThrowable
import app.api.errors.toBaseThrowable
import app.request.RemittanceCardSettingReq
import app.statemachine.StateMachineHook
import kotlin.coroutines.cancellation.CancellationException

sealed class RemittanceCardSettingSideEffect : StateMachineHook<MyCardStore> {
    object GetHistoryRegistrationInfo : RemittanceCardSettingSideEffect() {
        override suspend fun process(store: MyCardStore) {
            runCatching {
                store.repository.getHistoryRegistrationInfo()
            }.onSuccess { historyInfo ->
                store.dispatch(
                    RemittanceCardSettingEvent.SucceedLoad(
                        historyInfo = historyInfo
                    )
                )
            }.onFailure { error ->
                if (error is CancellationException) throw error
                // Coroutine cancellation is rethrown just above so it still propagates, and any
                // other failure is logged and turned into FailLoad.
                error.printStackTrace()

                // Errors that are already a BaseThrowable pass through unchanged, and all others
                // are converted by toBaseThrowable.
                store.dispatch(RemittanceCardSettingEvent.FailLoad((error as? BaseThrowable) ?: error.toBaseThrowable()))
            }
        }
    }

    data class UpdateRemittanceCardSetting(val request: RemittanceCardSettingReq) : RemittanceCardSettingSideEffect() {
        override suspend fun process(store: MyCardStore) {
            runCatching {
                store.repository.cancelMyCard(this.request)
            }.onSuccess { myCardInfo ->
                store.dispatch(
                    RemittanceCardSettingEvent.SucceedUpdate(
                        myCardInfo = myCardInfo
                    )
                )
            }.onFailure { error ->
                if (error is CancellationException) throw error
                // The failure is handled as on the load path, but it is reported as FailUpdate.
                error.printStackTrace()

                store.dispatch(RemittanceCardSettingEvent.FailUpdate((error as? BaseThrowable) ?: error.toBaseThrowable()))
            }
        }
    }

    object BackToSuccess : RemittanceCardSettingSideEffect() {
        override suspend fun process(store: MyCardStore) {
            // The cast requires the store to be in ResultState when this runs, and otherwise it
            // throws ClassCastException.
            val state = store.state as MyCardState.ResultState
            // With no historyInfo, nothing is dispatched and the effect ends without an event.
            val historyInfo = state.historyInfo ?: return

            store.dispatch(
                RemittanceCardSettingEvent.SucceedBackToSuccess(historyInfo = historyInfo)
            )
        }
    }
}
