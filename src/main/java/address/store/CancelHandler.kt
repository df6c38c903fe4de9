/*
 * Handles a Succeeded action in UpdError by returning to NotChecked. From there, a new
 * UpdAddressInput can start another update.
 */
package address.store

import address.store.CheckAvailabilityState.NotChecked
import address.store.CheckAvailabilityState.UpdError
import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * In UpdError state the Succeeded action moves to NotChecked state
 */
internal class CancelHandler(
    private val scope: GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<UpdError>,
) : (UpdError, UpdAddressAction.Succeeded) -> Transition<CheckAvailabilityState> {
    /**
     * The target is NotChecked whatever error UpdError held, so that error is not carried forward.
     * The Succeeded action itself is not read.
     */
    override fun invoke(state: UpdError, action: UpdAddressAction.Succeeded): Transition<CheckAvailabilityState> {
        return scope.transitionToState(state, NotChecked)
    }
}
