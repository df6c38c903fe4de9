/*
 * Builds a StatementStore by passing the given StateMachineArg and the container's
 * WithdrawalRepository to AnalysisDetailListStoreFactory.createStore.
 */
package analysis.module

import app.repository2.WithdrawalRepository
import app.statement.AnalysisDetailListStoreFactory
import app.statement.StatementState
import app.statement.StatementStore
import app.statemachine.StateMachineArg
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal object DocumentAnalyzerFactory : (DirectDIAware, StateMachineArg<StatementState>) -> StatementStore {
    /**
     * The multiton binding calls this once per distinct arg. The repository's own binding decides
     * whether stores share one repository.
     */
    override fun invoke(
        bindingFactoryBuilder: DirectDIAware,
        arg: StateMachineArg<StatementState>
    ): StatementStore =
        AnalysisDetailListStoreFactory.createStore(
            arg,
            bindingFactoryBuilder.instance<WithdrawalRepository>()
        )
}
