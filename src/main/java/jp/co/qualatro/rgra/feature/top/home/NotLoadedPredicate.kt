/*
 * Predicate that is true for every card state except a refresh-loading result.
 */
package jp.co.qualatro.rgra.feature.top.home

import app.card.CardState

internal object NotLoadedPredicate : (CardState) -> Boolean {
    override fun invoke(state: CardState): Boolean =
        state !is CardState.ResultState.RefreshLoadingState
}
