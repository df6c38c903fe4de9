/*
 * Formats the total amount from each withdrawal report's thisMonthInfo as a yen string and emits
 * it; the amount is turned into a string before Formatter.Yen receives it.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport
import kotlinx.coroutines.flow.FlowCollector

class FormattedStringCollector<in T>(
    private val collector: FlowCollector<String>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(
            Formatter.Yen.format(
                (value as WithdrawalReport)
                    .thisMonthInfo
                    .totalAmount
                    .toString()
            )
        )
    }
}
