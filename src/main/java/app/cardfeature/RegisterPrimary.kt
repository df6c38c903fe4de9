/*
 * Configures the error state so that a save action is routed to ForwardHandler, which moves the
 * machine back to loading; no other action is registered here.
 */
package app.cardfeature

import app.statemachine.StateMachine.GraphBuilder as StBlder
import app.statemachine.StateMachine

object RegisterPrimary : (StBlder<MyCardSettingsState, MyCardSettingsAction>.StateConfigBuilder<MyCardSettingsState.ErrorState>) -> Unit {
    override fun invoke(p1: StBlder<MyCardSettingsState, MyCardSettingsAction>.StateConfigBuilder<MyCardSettingsState.ErrorState>) {
        p1.on(
            StateMachine.Matcher(MyCardSettingsAction.SaveAction::class),
            ForwardHandler(p1)
        )
    }
}
