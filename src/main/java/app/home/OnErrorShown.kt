package app.home

import app.card.CardState
import errordisplay.ErrorItem

class OnErrorShown(private val fragment: HomeFragment) : Function1<CardState.ErrorState, Unit> {
    override fun invoke(state: CardState.ErrorState) {
        // Replaces the whole list with a single error row.
        fragment.adapter.setItems(listOf(ErrorItem(state.throwable)))
    }
}
