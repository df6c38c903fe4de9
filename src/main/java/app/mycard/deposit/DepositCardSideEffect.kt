/*
 * Side effects of the deposit card; as request details they carry no search request.
 */
package app.mycard.deposit

import app.card.flow.MyCardRequestState
import search.SearchState

sealed class DepositCardSideEffect : MyCardRequestState.Detail<SearchState>() {

    override val request: SearchState? = null

    object NoEffect : DepositCardSideEffect()
}
