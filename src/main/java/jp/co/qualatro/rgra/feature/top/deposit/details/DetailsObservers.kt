package jp.co.qualatro.rgra.feature.top.deposit.details

import app.deposit.details.ErrorItem
import jp.co.qualatro.rgra.mpp.domain.DepositBalanceInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The header's balance info, passed on only while it lists this page's month. */
internal class DetailsInfoFlow(
    private val source: Flow<DepositBalanceInfo>,
    private val fragment: DepositDetailsFragment
) : Flow<DepositBalanceInfo> {
    override suspend fun collect(collector: FlowCollector<DepositBalanceInfo>) {
        source.collect { info -> if (fragment.findBalanceData(info.balanceList) != null) collector.emit(info) }
    }
}

/** Whether a next page exists: the list asks for more only then. */
internal class DetailsEventObserver(private val fragment: DepositDetailsFragment) : (Boolean) -> Unit {
    override fun invoke(hasNext: Boolean) {
        fragment.adapterLazyOf().enabled = hasNext
    }
}

/** A failed load shows its error as the page's one row. */
internal class DetailsErrorRowHandler(private val fragment: DepositDetailsFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.adapterOf().update(listOf(ErrorItem(error)))
    }
}

/** API errors of the page go to the shared error dialogs. */
internal class DetailsErrorHandler(private val fragment: DepositDetailsFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.handleError(fragment, fragment.requireContext(), error)
    }
}
