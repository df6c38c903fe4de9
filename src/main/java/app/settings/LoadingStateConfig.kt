/*
 * Registers the outcomes of a Loading state: Succeed moves to Stable, taking isRequired from the
 * action, while Fail moves to Error, keeping the old isRequired and the throwable.
 */
package app.settings

import app.statemachine.StateMachine

object LoadingStateConfig :
    (StateMachine.GraphBuilder<PushStatusState, PushStatusAction>.StateConfigBuilder<PushStatusState.Loading>) -> Unit {
    override fun invoke(
        scope: StateMachine.GraphBuilder<PushStatusState, PushStatusAction>.StateConfigBuilder<PushStatusState.Loading>
    ) {
        scope.on(StateMachine.Matcher(PushStatusAction.Succeed::class)) { action ->
            scope.transitionToState(this, PushStatusState.Stable(type, action.isRequired, action))
        }
        // The failed value is not applied, so a later Retry sends the same toggle again.
        scope.on(StateMachine.Matcher(PushStatusAction.Fail::class)) { action ->
            scope.transitionToState(
                this, PushStatusState.Error(
                    action.throwable, type, isRequired, action))
        }
    }
}
