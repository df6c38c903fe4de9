/*
 * Sets up the None state so that a Start action moves the machine to Loading with the same
 * category.
 */
package app.analysis.flow

import app.statemachine.StateMachine

object HeaderStateInit : (StateMachine.GraphBuilder<HeaderState, HeaderAction>.StateConfigBuilder<HeaderState.None>) -> Unit {

    override fun invoke(scope: StateMachine.GraphBuilder<HeaderState, HeaderAction>.StateConfigBuilder<HeaderState.None>) {
        // Inside the transition lambda, this and category refer to the current None state.
        scope.on(
            matcher = StateMachine.Matcher.of(HeaderAction.Start::class),
            transition = {
                scope.transitionToState(
                    state = this,
                    newState = HeaderState.Loading(
                        category = category,
                    )
                )
            }
        )
    }
}
