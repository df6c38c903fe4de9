/*
 * Sends CheckError back to Checking when a Loading action arrives. The stored throwable is
 * dropped, because Checking holds no error.
 */
package address.store

import address.store.CheckAvailabilityState.CheckError
import address.store.CheckAvailabilityState.Checking
import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * In CheckError state the Loading action moves back to Checking state
 */
internal class ResultHandler(
    private val scope: GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<CheckError>,
) : (CheckError, UpdAddressAction.Loading) -> Transition<CheckAvailabilityState> {
    /**
     * Only the state and action types matter: any Loading action in any CheckError leads to the
     * same Checking.
     */
    override fun invoke(state: CheckError, action: UpdAddressAction.Loading): Transition<CheckAvailabilityState> {
        return scope.transitionToState(state, Checking)
    }
}
