/*
 * Moves NotChecked to Idle when UpdAddressInput arrives. The new address, selected address and
 * password are not kept in the state; they travel through AddressStore's UpdAddress side effect
 * instead.
 */
package address.store

import address.store.CheckAvailabilityState.Idle
import address.store.CheckAvailabilityState.NotChecked
import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * In NotChecked state the UpdAddressInput action moves to Idle state
 */
internal class ProcessHandler(
    val scope: GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<NotChecked>,
) : (NotChecked, UpdAddressAction.UpdAddressInput) -> Transition<CheckAvailabilityState> {
    /**
     * The action's fields are ignored here, and the result is always Idle.
     */
    override fun invoke(state: NotChecked, action: UpdAddressAction.UpdAddressInput): Transition<CheckAvailabilityState> {
        return scope.transitionToState(state, Idle)
    }
}
