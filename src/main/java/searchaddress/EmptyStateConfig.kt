/*
 * Configures the Empty state of the address search graph so that a postcode lookup result, matched
 * by its class, moves the machine to Loading. The store turns that same result into the side
 * effect that performs the lookup.
 */
package searchaddress

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

object EmptyStateConfig : ((GraphBuilder<SearchAddressState, SearchAddressResult>.StateConfigBuilder<SearchAddressState.Empty>) -> Unit) {

    override operator fun invoke(builder: GraphBuilder<SearchAddressState, SearchAddressResult>.StateConfigBuilder<SearchAddressState.Empty>) {
        builder.apply {
            on(Matcher(SearchAddressResult.GetAddressListByPostcode::class, null)) {
                transitionToState(this, SearchAddressState.Loading)
            }
        }
    }
}
