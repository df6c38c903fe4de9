/*
 * Builds the remittance card setting state machine from a caller-supplied graph block and maps
 * events to the side effects they trigger. findSideEffect picks an effect from the event and the
 * current state, and handleSideEffect then runs it by passing the store itself, which exposes the
 * repository.
 */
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
    override suspend fun handleSideEffect(effect: SideEffect) {
        // Effects of any other type are ignored without error.
        if (effect !is RemittanceCardSettingSideEffect) {
            return
        }

        effect.process(this)
    }

    override fun RemittanceCardSettingEvent.findSideEffect(
        state: MyCardState,
    ): SideEffect? {
        // Events other than these four yield null, meaning no side effect.
        return when (val event = this) {
            is RemittanceCardSettingEvent.Start -> {
                RemittanceCardSettingSideEffect.GetHistoryRegistrationInfo
            }

            is RemittanceCardSettingEvent.Update -> {
                // Update is valid only from SelectedState; anywhere else check throws
                // IllegalStateException.
                check(state is MyCardState.ResultState.DetailState.SelectedState)
                RemittanceCardSettingSideEffect.UpdateRemittanceCardSetting(
                    RemittanceCardSettingReq(
                        remittanceAmount = event.remittanceAmount,
                        remittancePurpose = event.remittancePurpose,
                        myCardHash = state.myCardHash,
                        account = state.account,
                        myCardId = state.myCardId,
                        previousMyCardId = state.previousMyCardId,
                    )
                )
            }

            is RemittanceCardSettingEvent.Submit -> {
                // Submit acts as a retry, so it is valid only from ErrorState and reruns the
                // history load.
                check(state is MyCardState.ErrorState)
                RemittanceCardSettingSideEffect.GetHistoryRegistrationInfo
            }

            is RemittanceCardSettingEvent.Dismiss -> {
                RemittanceCardSettingSideEffect.BackToSuccess
            }

            else -> null
        }
    }
}
