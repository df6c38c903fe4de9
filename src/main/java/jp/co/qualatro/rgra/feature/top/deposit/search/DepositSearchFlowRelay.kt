/*
 * Collects the Unit flow with a DepositSearchFinishCollector, so every emission finishes the
 * fragment's activity; the call suspends while collecting.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import kotlinx.coroutines.flow.Flow

internal class DepositSearchFlowRelay(
    private val flow: Flow<Unit>,
    private val fragment: DepositSearchFragment,
){
    suspend operator fun invoke(): Unit = flow
        .collect(DepositSearchFinishCollector(fragment))
}
