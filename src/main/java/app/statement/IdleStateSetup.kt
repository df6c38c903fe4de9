package app.statement

import app.statemachine.StateMachine

internal object IdleStateSetup :
    (StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.None>.() -> Unit) {

    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.None>
    ) {
        // From None, only Idle starts a fetch; it moves to Loading with the same monthlyData.
        stateConfig.on<AnalysisDetailListState.Idle> {
            stateConfig.transitionToState(
                this,
                StatementState.Loading(monthlyData)
            )
        }
    }
}
