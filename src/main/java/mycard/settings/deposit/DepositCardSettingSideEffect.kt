package mycard.settings.deposit

import app.request.UpdAlertAmountReq
import app.statemachine.StateMachineHook
import kotlin.coroutines.cancellation.CancellationException

data class DepositCardSettingSideEffect(
    private val alertAmount: Long
) : StateMachineHook<DepositCardSettingStore> {
    // Sends the new alert amount and reports the outcome back to the store.
    override suspend fun process(store: DepositCardSettingStore): Unit =
        runCatching {
            // Any exception from the request but cancellation becomes a Fail event instead of
            // propagating, so the store can move from Loading to Error.
            store.repository.requestMyCardIssue(
                UpdAlertAmountReq(
                    alertAmount,
                    (store.state as DepositCardSettingState).myCardHash
                )
            )
        }.onFailure { if (it is CancellationException) throw it }.fold(
            onSuccess = { store.dispatch(DepositCardSettingEvent.Succeed(it)) },
            onFailure = { store.dispatch(DepositCardSettingEvent.Fail(it)) }
        )
}
