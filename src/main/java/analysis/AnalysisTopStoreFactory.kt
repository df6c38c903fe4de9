/*
 * Builds the analysis FlowMachine from a withdrawal repository and the registered state graph.
 */
package analysis

import app.repository2.WithdrawalRepository

object AnalysisTopStoreFactory {

    fun create(
        analysisRepository: WithdrawalRepository,
        initialState: AnalysisTopState = if (analysisRepository.isWithdrawalEnabled()) {
            AnalysisTopState.Ready
        } else {
            AnalysisTopState.Initial
        }
    ) = FlowMachine(analysisRepository, initialState, RegisterAllStates)
}
