/*
 * Configures the loading state so that Succeed and Fail actions each get their own handler, and
 * each handler receives the same builder it is registered on.
 */
package app.cardfeature

import app.statemachine.StateMachine.GraphBuilder as StBlder
import app.statemachine.StateMachine

object RegisterHandlers:(StBlder<MyCardSettingsState, MyCardSettingsAction>.StateConfigBuilder<MyCardSettingsState.LoadingState>)->Unit {
    override fun invoke(p1: StBlder<MyCardSettingsState, MyCardSettingsAction>.StateConfigBuilder<MyCardSettingsState.LoadingState>) {
        p1.on(StateMachine.Matcher(MyCardSettingsAction.Succeed::class), LoadedTransitionHandler(p1))
        p1.on(StateMachine.Matcher(MyCardSettingsAction.Fail::class), LoadFailedTransitionHandler(p1))
    }
}
