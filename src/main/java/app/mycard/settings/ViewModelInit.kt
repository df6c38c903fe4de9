/*
 * Configures the Initial state of the card-setting graph: an UpdateSetting action moves it to
 * Updating, and no other action is matched in this state.
 */
package app.mycard.settings

import app.statemachine.StateMachine.GraphBuilder
import app.statemachine.StateMachine.Matcher

object ViewModelInit :
    (GraphBuilder<CardSettingState, CardSettingAction>.StateConfigBuilder<CardSettingState.Initial>) -> Unit {
    override fun invoke(scope: GraphBuilder<CardSettingState, CardSettingAction>.StateConfigBuilder<CardSettingState.Initial>) {
        scope.run {
            on(Matcher.of(CardSettingAction.UpdateSetting::class)) {
                transitionToState(this, CardSettingState.Updating)
            }
        }
    }
}
