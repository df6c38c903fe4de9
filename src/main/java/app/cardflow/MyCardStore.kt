package app.cardflow

import app.repository2.MyCardRepository
import app.request.RemittanceCardSettingReq
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

class MyCardStore(
    val repository: MyCardRepository,
    initialState: MyCardState,
    init: GraphBuilder<MyCardState, RemittanceCardSettingEvent>.() -> Unit,
) : StateMachine<MyCardState, RemittanceCardSettingEvent>(
    graph = GraphBuilder<MyCardState, RemittanceCardSettingEvent>(initialState)
        .apply(init)
        .build(),
) {
    /**
     * Side effects of other types are ignored; this store executes only its own.
     */
    override suspend fun handleEffect(effect: SideEffect) {
        if (effect !is RemittanceCardSettingSideEffect) {
            return
        }

        effect.execute(this)
    }

    /**
     * Maps an event to the side effect to run; null means the event triggers none.
     */
    override fun findSideEffect(
        event: RemittanceCardSettingEvent,
        state: MyCardState,
    ): SideEffect? {
        return when (event) {
            is RemittanceCardSettingEvent.Start -> {
                RemittanceCardSettingSideEffect.FetchHistoryRegistration
            }

            is RemittanceCardSettingEvent.Update -> {
                // Update needs a selection; check throws IllegalStateException otherwise, before
                // any request is built.
                check(state is MyCardState.ResultState.DetailState.Selected)
                RemittanceCardSettingSideEffect.UpdateCardSetting(
                    RemittanceCardSettingReq(
                        accountNumber = event.remittanceAmount,
                        accountOwnerName = event.remittancePurpose,
                        accountInfoHash = state.myCardHash,
                        accountInfo = state.account,
                        newRecord = state.myCardId,
                        oldRecord = state.previousMyCardId,
                    )
                )
            }

            is RemittanceCardSettingEvent.Submit -> {
                // Submit retries the history fetch and is allowed only from the top-level Error
                // state.
                check(state is MyCardState.Error)
                RemittanceCardSettingSideEffect.FetchHistoryRegistration
            }

            is RemittanceCardSettingEvent.Dismiss -> {
                RemittanceCardSettingSideEffect.BackToSuccess
            }

            else -> null
        }
    }
}
