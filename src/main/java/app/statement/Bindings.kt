/*
 * Registers, for each StatementState subtype, the object that declares which actions that state
 * accepts and which transition each action produces.
 */
package app.statement

import app.statemachine.StateMachine

/**
 * 定義
 */
object Bindings :
    (StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>) -> Unit {

    /**
     * Each line binds one StatementState subtype to the object that configures it. The type
     * argument decides which state an object serves, not the object's name; for example,
     * InitialStateHandler configures PageError.
     */
    override fun invoke(builder: StateMachine.GraphBuilder<StatementState, AnalysisDetailListState>) {
        builder.state<StatementState.Idle>(IdleStateSetup)
        builder.state<StatementState.Loading>(LoadingStateSetup)
        builder.state<StatementState.Loaded.Pageable>(InitialStateRegistrar)
        builder.state<StatementState.Loaded.Unpageable>(EmptyStateRegistrar)
        builder.state<StatementState.Loaded.PageLoading>(LoadingStateRegistrar)
        builder.state<StatementState.Loaded.RefreshLoading>(ApplyStateRegistrar)
        builder.state<StatementState.Loaded.PageError>(InitialStateHandler)
        builder.state<StatementState.Loaded.RefreshError>(DetailStateHandler)
        builder.state<StatementState.Error>(ErrorStateRegistrar)
    }

}
