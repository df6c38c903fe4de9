package app.settings

import app.statemachine.StateMachine

object QueuedStateConfig :
    (StateMachine.GraphBuilder<PushStatusState, PushStatusAction>.StateConfigBuilder<PushStatusState.Queued>) -> Unit {
    override fun invoke(scope: StateMachine.GraphBuilder<PushStatusState, PushStatusAction>.StateConfigBuilder<PushStatusState.Queued>) {
        // Queued leaves only on Start, which goes to Loading, or on Complete, which returns to
        // Stable with isRequired unchanged.
        scope.on(StateMachine.Matcher(PushStatusAction.Start::class)) { state, action ->
            scope.transitionToState(state, PushStatusState.Loading(state.type, state.isRequired, action))
        }
        scope.on(StateMachine.Matcher(PushStatusAction.Complete::class)) { state, action ->
            scope.transitionToState(state, PushStatusState.Stable(state.type, state.isRequired, action))
        }
    }
}
