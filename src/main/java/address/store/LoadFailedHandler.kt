package address.store

import address.store.CheckAvailabilityState.CheckError
import address.store.CheckAvailabilityState.Checking
import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * In Checking state the CheckFailure action moves to CheckError state
 * carrying the failure's throwable
 */
internal class LoadFailedHandler(
    val scope: GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<Checking>,
) : (Checking, UpdAddressAction.CheckFailure) -> Transition<CheckAvailabilityState> {
    /**
     * The throwable is kept in CheckError. From there only Loading, bound in BindResultHandler,
     * returns to Checking.
     */
    override fun invoke(state: Checking, action: UpdAddressAction.CheckFailure): Transition<CheckAvailabilityState> {
        return scope.transitionToState(state, CheckError(action.throwable))
    }
}
