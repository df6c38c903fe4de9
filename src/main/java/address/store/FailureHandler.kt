package address.store

import address.store.CheckAvailabilityState.Idle
import address.store.CheckAvailabilityState.UpdError
import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

/**
 * In Idle state the UpdateFailure action moves to UpdError state
 * carrying the failure's throwable
 */
internal class FailureHandler(
    private val scope: GraphBuilder<CheckAvailabilityState, UpdAddressAction>.StateConfigBuilder<Idle>,
) : (Idle, UpdAddressAction.UpdateFailure) -> Transition<CheckAvailabilityState> {
    /**
     * The throwable is kept in UpdError. From there only Succeeded, bound in BindCancelHandler,
     * moves on to NotChecked.
     */
    override fun invoke(state: Idle, action: UpdAddressAction.UpdateFailure): Transition<CheckAvailabilityState> {
        return scope.transitionToState(state, UpdError(action.throwable))
    }
}
