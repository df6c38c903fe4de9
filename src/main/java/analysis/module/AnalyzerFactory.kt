/*
 * Builds a FlowMachine from the container's WithdrawalRepository.
 */
package analysis.module

import analysis.AnalysisTopStoreFactory
import app.repository2.WithdrawalRepository
import analysis.FlowMachine
import org.kodein.di.DirectDIAware
import org.kodein.di.instance

internal object AnalyzerFactory : (DirectDIAware, String) -> FlowMachine {
    /**
     * The String key is ignored, so every key gets an identically built machine, cached
     * separately.
     */
    override operator fun invoke(bindingFactoryBuilder: DirectDIAware, _arg: String): FlowMachine =
        AnalysisTopStoreFactory.create(
            bindingFactoryBuilder.instance<WithdrawalRepository>()
        )
}
