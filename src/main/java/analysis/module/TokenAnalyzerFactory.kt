/*
 * Builds a HeaderStore by handing the StateMachineArg and the container's WithdrawalRepository to
 * AnalysisStoreFactory.create.
 */
package analysis.module

import app.analysis.flow.AnalysisStoreFactory
import app.analysis.flow.HeaderStore
import app.repository2.WithdrawalRepository
import app.statemachine.StateMachineArg
import app.analysis.flow.HeaderState
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal object TokenAnalyzerFactory : (DirectDIAware, StateMachineArg<HeaderState>) -> HeaderStore {
    /**
     * This runs once per distinct arg. Equal args reuse the cached store and do not call it again.
     */
    override fun invoke(
        bindingFactoryBuilder: DirectDIAware,
        arg: StateMachineArg<HeaderState>
    ): HeaderStore =
        AnalysisStoreFactory.create(
            arg,
            bindingFactoryBuilder.instance<WithdrawalRepository>()
        )
}
