/*
 * Builds the transition for a DisableServiceError action in Checking, ending in Unavailable.
 * BindLoadHandlers registers it next to the Cancelled and CheckFailure handlers.
 */
package address.store

import address.store.CheckAvailabilityState.Checking
import address.store.CheckAvailabilityState.Unavailable
import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * In Checking state the DisableServiceError action moves to Unavailable state
 * carrying the action's error
 */
internal class AddressLoadedHandler(
    val scope: GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<Checking>,
) : (Checking, UpdAddressAction.DisableServiceError) -> Transition<CheckAvailabilityState> {
    /**
     * action.throwable is passed to the Unavailable constructor. No other field of the action is
     * read, and the current state adds nothing to the result.
     */
    override fun invoke(state: Checking, action: UpdAddressAction.DisableServiceError): Transition<CheckAvailabilityState> {
        return scope.transitionToState(state, Unavailable(action.throwable))
    }
}
