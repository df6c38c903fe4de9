/*
 * Transition handler for the Updating state: on a Succeed action it moves the machine to Success,
 * carrying the new card info, through the StateConfigBuilder scope it was given.
 */
package app.mycard.settings

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Transition

class OnSucceedHandler(
    private val scope: GraphBuilder<CardSettingState, CardSettingAction>.StateConfigBuilder<CardSettingState.Updating>
) : (CardSettingState.Updating, CardSettingAction.Succeed) -> Transition<CardSettingState> {
    override fun invoke(loading: CardSettingState.Updating, action: CardSettingAction.Succeed): Transition<CardSettingState> {
        return scope.run {
            val newMyCardInfo = action.newMyCardInfo
            transitionToState(loading, CardSettingState.Success(newMyCardInfo))
        }
    }
}
