/*
 * Configures the Idle state. An UpdateCondition event moves it to Loading, and the store's
 * findSideEffect starts the repository call for that same event.
 */
package pelrorix

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

object IdleStateBuilder :
    (GraphBuilder<UpdateConditionState, UpdateConditionEvent>.StateConfigBuilder<UpdateConditionState.Idle>) -> Unit {
    override fun invoke(builder: GraphBuilder<UpdateConditionState, UpdateConditionEvent>.StateConfigBuilder<UpdateConditionState.Idle>) {
        builder.on(Matcher(UpdateConditionEvent.UpdateCondition::class, null)) { _ ->
            builder.transitionToState(this, UpdateConditionState.Loading)
        }
    }

}
