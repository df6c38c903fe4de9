/*
 * Configures the Loading state, which ends once the side effect dispatches the outcome of the
 * repository call. Succeed leads to Success and Fail leads to Error.
 */
package pelrorix

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

object LoadingStateBuilder :
    (GraphBuilder<UpdateConditionState, UpdateConditionEvent>.StateConfigBuilder<UpdateConditionState.Loading>) -> Unit {
    override fun invoke(builder: GraphBuilder<UpdateConditionState, UpdateConditionEvent>.StateConfigBuilder<UpdateConditionState.Loading>) {
        // The event's flag passes through unchanged, so Succeed(true) gives Success(true) and
        // Succeed(false) gives Success(false).
        builder.on(Matcher(UpdateConditionEvent.Succeed::class, null)) { action ->
            builder.transitionToState(
                this,
                UpdateConditionState.Success(
                    action.isExecuted
                )
            )
        }

        // The throwable is stored as received; UpdPelroRixSideEffect has already made it a
        // BaseThrowable.
        builder.on(Matcher(UpdateConditionEvent.Fail::class, null)) { action ->
            builder.transitionToState(
                this,
                UpdateConditionState.Error(
                    action.throwable
                )
            )
        }
    }

}
