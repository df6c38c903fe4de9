/*
 * Registers the idle state's transition. An Idle event is handed to an IdleToLoadingHandler built
 * over the same config builder, and that handler supplies the resulting transition.
 */
package app.card

import app.statemachine.StateMachine

internal object RegisterCardStateHandler : (StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.IdleState>) -> Unit {
    override fun invoke(builder: StateMachine.GraphBuilder<CardState, MyCardState>.StateConfigBuilder<CardState.IdleState>) {
        with(builder) {
            val idleToLoadingHandler = IdleToLoadingHandler(builder)
            on<MyCardState.Idle>(idleToLoadingHandler)
        }
    }
}
