package app.statement

import app.statemachine.StateMachine

internal object IdleStateSetup :
    (StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Idle>) -> Unit {

    override fun invoke(
        stateConfig: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>.StateConfigBuilder<StatementState.Idle>
    ) {
        // From Idle, only Idle starts a fetch; it moves to Loading with the same monthlyData.
        stateConfig.on<AnalysisDetailListState.Idle> {
            stateConfig.transitionToState(
                this,
                StatementState.Loading(monthlyData)
            )
        }
    }
}
