/*
 * A typed flow of fixed-deposit account lists over an untyped upstream. Collecting it collects the
 * upstream, and each upstream value passes through a new AccountListCollector wrapped around the
 * caller's collector.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import jp.co.qualatro.rgra.mpp.domain.FixedDepositAccount
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AccountListFlow(
    private val upstream: Flow<Any>
) : Flow<List<FixedDepositAccount>> {

    override suspend fun collect(
        collector: FlowCollector<List<FixedDepositAccount>>
    ) {
        upstream.collect(
            collector = AccountListCollector(
                collector = collector
            )
        )
    }
}
