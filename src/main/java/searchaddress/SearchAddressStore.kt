/*
 * Runs the address search state machine, whose graph is built from the initial state and the
 * caller's init block. A postcode lookup result also yields a side effect, which handleSideEffect
 * runs against this store so the API call can dispatch its outcome back. Every other result yields
 * no side effect.
 */
package searchaddress

import app.statemachine.SideEffect
import app.statemachine.StateMachine
import app.statemachine.StateMachine.GraphBuilder
import data.source.PushDataSource

class SearchAddressStore(
    val api: PushDataSource,
    initialState: SearchAddressState,
    init: GraphBuilder<SearchAddressState, SearchAddressResult>.() -> Unit
) : StateMachine<SearchAddressState, SearchAddressResult>(
    graph = GraphBuilder<SearchAddressState, SearchAddressResult>(initialState).apply(init).build()
) {

    override suspend fun handleSideEffect(sideEffect: SideEffect) {
        when (sideEffect) {
            is SearchAddressSideEffect -> sideEffect.process(this)
        }
    }

    override fun SearchAddressResult.findSideEffect(
        prevState: SearchAddressState
    ): SideEffect? =
        when (this) {
            is SearchAddressResult.GetAddressListByPostcode -> SearchAddressSideEffect(postCode)
            else -> null
        }
}
