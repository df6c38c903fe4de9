/*
 * Replaces the home list's contents with a single error item built from the error state.
 */
package app.home

import app.card.CardState
import app.deposit.details.ErrorItem

class OnErrorShown(private val fragment: HomeFragment) : Function1<CardState.ErrorState, Unit> {
    override fun invoke(state: CardState.ErrorState) {
        fragment.adapter.update(listOf(ErrorItem(state.error)))
    }
}
