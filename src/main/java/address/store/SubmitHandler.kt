/*
 * Leaves Checking for NotChecked when a Cancelled action arrives, without recording an
 * availability result. In NotChecked, the only registered next step is UpdAddressInput.
 */
package address.store

import address.store.CheckAvailabilityState.Checking
import address.store.CheckAvailabilityState.NotChecked
import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * In Checking state the Cancelled action moves to NotChecked state
 */
internal class SubmitHandler(
    val scope: GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<Checking>,
) : (Checking, UpdAddressAction.Cancelled) -> Transition<CheckAvailabilityState> {
    /**
     * The contents of the Cancelled action are not read, and the result is always NotChecked.
     */
    override fun invoke(state: Checking, action: UpdAddressAction.Cancelled): Transition<CheckAvailabilityState> {
        return scope.transitionToState(state, NotChecked)
    }
}
