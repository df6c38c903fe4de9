package app.settings

import app.statemachine.StateMachine

object StableStateConfig :
    (StateMachine.GraphBuilder<PushStatusState, PushStatusAction>.StateConfigBuilder<PushStatusState.Stable>) -> Unit {
    override fun invoke(
        scope: StateMachine.GraphBuilder<PushStatusState, PushStatusAction>.StateConfigBuilder<PushStatusState.Stable>
    ) {
        // Initialize stays in Stable but replaces isRequired with the action's value.
        scope.on(StateMachine.Matcher(PushStatusAction.Initialize::class)) { state, action ->
            scope.transitionToState(state, PushStatusState.Stable(state.type, action.isRequired, action))
        }
        scope.on(StateMachine.Matcher(PushStatusAction.Start::class)) { state, action ->
            scope.transitionToState(state, PushStatusState.Loading(state.type, state.isRequired, action))
        }
        // action.next is read exactly once here, because every read advances the shared counter.
        scope.on(StateMachine.Matcher(PushStatusAction.Enqueue::class)) { state, action ->
            scope.transitionToState(
                state, PushStatusState.Queued(state.type, state.isRequired, action, action.next))
        }
    }
}
