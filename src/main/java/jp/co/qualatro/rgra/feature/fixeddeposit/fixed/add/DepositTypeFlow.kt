/*
 * A flow of screen type and executed flag. Each collection makes a new DepositTypeCollector bound
 * to the same view model, so tracking and completion run for each upstream value reaching that
 * collection.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import app.dialog.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DepositTypeFlow(
    private val upstream: Flow<Any>,
    private val model: FixedDepositAddViewModel
) : Flow<Event<Pair<FixedDepositAddType, Boolean>>> {
    override suspend fun collect(
        collector: FlowCollector<Event<Pair<FixedDepositAddType, Boolean>>>
    ) = upstream

        .collect(
            DepositTypeCollector(
                collector = collector,
                model = model
            )
        )
}
