/*
 * Configures the Error state. An Initialize event moves the machine back to Idle, and this builder
 * sets no other transition out of Error.
 */
package pelrorix

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

object ErrorStateBuilder :
    (GraphBuilder<UpdateConditionState, UpdateConditionEvent>.StateConfigBuilder<UpdateConditionState.Error>) -> Unit {
    override fun invoke(builder: GraphBuilder<UpdateConditionState, UpdateConditionEvent>.StateConfigBuilder<UpdateConditionState.Error>) {
        builder.on(Matcher(UpdateConditionEvent.Initialize::class, null)) { _ ->
            builder.transitionToState(this, UpdateConditionState.Idle)
        }
    }

}
