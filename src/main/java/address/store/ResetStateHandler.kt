/*
 * Moves Available to Checking when an Idle action arrives. This is the only exit StoreConfigurer
 * gives to the default initial state.
 */
package address.store

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * In Available state the Idle action moves to Checking state
 */
internal class ResetStateHandler(
    private val scope: GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<CheckAvailabilityState.Available>,
) : (CheckAvailabilityState.Available, UpdAddressAction.Idle) -> Transition<CheckAvailabilityState> {
    /**
     * Neither the state nor the Idle action carries data that is read here, so Checking is the
     * only possible result.
     */
    override fun invoke(state: CheckAvailabilityState.Available, action: UpdAddressAction.Idle): Transition<CheckAvailabilityState> {
        return scope.transitionToState(state, CheckAvailabilityState.Checking)
    }
}
