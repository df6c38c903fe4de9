/*
 * Ends the update flow: Idle moves to CheckDone on Ready. StoreConfigurer registers no exits for
 * CheckDone.
 */
package address.store

import address.store.CheckAvailabilityState.CheckDone
import address.store.CheckAvailabilityState.Idle
import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * In Idle state the Ready action moves to CheckDone state
 */
internal class StartHandler(
    private val scope: GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<Idle>,
) : (Idle, UpdAddressAction.Ready) -> Transition<CheckAvailabilityState> {
    /**
     * Neither the Idle state nor the Ready action supplies data, so the result is always
     * CheckDone.
     */
    override fun invoke(state: Idle, action: UpdAddressAction.Ready): Transition<CheckAvailabilityState> {
        return scope.transitionToState(state, CheckDone)
    }
}
