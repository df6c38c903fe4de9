/*
 * Builds a StatementStore backed by the given repository, with its transitions taken from
 * Bindings.
 */
package app.statement

import app.repository2.WithdrawalRepository
import app.statemachine.StateMachineArg

object AnalysisDetailListStoreFactory {
    /**
     * The first argument value becomes the initial state; if it is null, requireNotNull throws
     * IllegalArgumentException.
     */
    fun createStore(
        arg: StateMachineArg<StatementState>,
        analysisRepository: WithdrawalRepository,
    ) = StatementStore(
        service = analysisRepository,
        initialState = requireNotNull(arg.first()),
        init = Bindings
    )
}
