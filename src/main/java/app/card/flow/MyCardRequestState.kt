/*
 * Side effects of the card state machine: GetDetail fetches a product for its request, and Detail
 * subclasses reach onRefreshRequested.
 */
package app.card.flow

import app.statemachine.SideEffect
import search.SearchState

sealed class MyCardRequestState<out REQUEST : SearchState?> : SideEffect {
    abstract val request: REQUEST

    data class GetDetail<out R : SearchState?>(override val request: R) : MyCardRequestState<R>()

    abstract class Detail<out R : SearchState> : MyCardRequestState<R?>()
}
