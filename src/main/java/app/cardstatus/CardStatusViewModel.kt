/*
 * Card status state machine whose graph is built from the initial state plus the supplied init
 * block. Initialize and Refresh produce a save request, whose side effect runs against this view
 * model and dispatches Succeed or Fail back to it.
 */
package app.cardstatus

import app.repository2.LoanRepository
import app.request.UpdBradaRixReq
import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder

class CardStatusViewModel(
    val store: LoanRepository,
    initialState: CardStatus,
    init: GraphBuilder<CardStatus, CardStatusAction>.() -> Unit,
) : StateMachine<CardStatus, CardStatusAction>(
    graph = GraphBuilder<CardStatus, CardStatusAction>(initialState).also { init(it) }.build()
) {
    override fun CardStatusAction.findSideEffect(prevState: CardStatus): SideEffect? {
        return when (this) {
            is CardStatusAction.Initialize, is CardStatusAction.Refresh -> {
                // Built from state rather than prevState; the first argument is the negation of
                // the current enabled flag, for the same card type.
                val request = UpdBradaRixReq(
                    !state.isEnabled,
                    type = state.cardType
                )

                CardStatusSideEffect(request)
            }

            else -> {
                null
            }
        }
    }

    // Only CardStatusSideEffect is handled; other side effects are ignored.
    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is CardStatusSideEffect -> sideEffect.process(this)
        }
    }
}
