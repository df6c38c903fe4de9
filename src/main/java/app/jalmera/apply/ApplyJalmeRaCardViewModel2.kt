/*
 * State machine for the card application flow, with its graph built from the caller's init block
 * and starting in Idle unless told otherwise. Events map to side effects here, and only
 * ApplyJalmeRaCardSideEffect instances are processed, each given this machine for its repository
 * and dispatch.
 */
package app.jalmera.apply

import app.repository2.ConsentRepository
import app.request.ApplyJalmeRaCardReq
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

class ApplyJalmeRaCardViewModel2(
    val repository: ConsentRepository,
    initialState: ApplyJalmeRaCardState =  ApplyJalmeRaCardState.Idle,
    init: GraphBuilder<ApplyJalmeRaCardState, ApplyEvent>.() -> Unit,
) : StateMachine<ApplyJalmeRaCardState, ApplyEvent>(
    graph = GraphBuilder<ApplyJalmeRaCardState, ApplyEvent>(initialState).apply(init).build()
) {
    override fun ApplyEvent.findSideEffect(prevState: ApplyJalmeRaCardState): SideEffect? {
        return when {
            this is ApplyEvent.Start -> ApplyJalmeRaCardSideEffect.CheckAvailability
            this is ApplyEvent.ApplyJalmeRaCard -> ApplyJalmeRaCardSideEffect.UpdDebitCardApplication(
                ApplyJalmeRaCardReq(firstName, lastName, pin, occupation)
            )
            // Retry rechecks availability only when arriving from Error; from any other state it
            // yields null.
            this is ApplyEvent.Retry && prevState is ApplyJalmeRaCardState.Error -> ApplyJalmeRaCardSideEffect.CheckAvailability
            else -> null
        }
    }

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        if (sideEffect is ApplyJalmeRaCardSideEffect) {
            sideEffect.process(this)
        }
    }
}
