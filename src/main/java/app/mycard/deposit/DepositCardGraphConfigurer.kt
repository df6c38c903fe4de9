/*
 * Adds balance-visibility handling to the deposit card graph passed to cardFlow by
 * DepositCardStateMachine; a reset keeps the state and an update swaps in a card with the new
 * flag.
 */
@file:Suppress("UNCHECKED_CAST")
package app.mycard.deposit

import app.card.flow.MyCardEvent
import app.card.flow.MyCardState
import app.mycard.MyCard
import app.statemachine.StateMachine

internal val DepositCardGraphConfigurer: StateMachine.GraphBuilder<MyCardState<MyCard.Deposit>, MyCardEvent>.() -> Unit = {
    state<MyCardState<MyCard.Deposit>> {
        on<DepositCardEvent.ResetVisibilityEvent> {
            transitionTo(this)
        }
        on<DepositCardEvent.UpdBalanceVisibility> { (isVisible) ->
            val newCard = this.card.copy(
                isBalanceVisible = isVisible,
            )

            // The state kind is kept: a Loaded.Success with isBalanceVisible false, given true,
            // stays a Success whose card has true; the cast undoes the star projection.
            transitionToState(
                state = this,
                newState = when (this) {
                    is MyCardState.None -> MyCardState.None(newCard)
                    is MyCardState.Loading -> MyCardState.Loading(newCard)
                    is MyCardState.Loaded.Success<*, *> -> this.copy(card = newCard)
                    is MyCardState.Loaded.RefreshLoading<*, *> -> this.copy(card = newCard)
                    is MyCardState.Loaded.RefreshWaiting<*, *> -> this.copy(card = newCard)
                    is MyCardState.Error<*, *> -> this.copy(card = newCard)
                } as MyCardState<MyCard.Deposit>,
            )
        }
    }
}
