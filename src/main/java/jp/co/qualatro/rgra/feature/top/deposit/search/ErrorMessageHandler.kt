/*
 * Shows each collected Throwable by updating the fragment's adapter with a one-element list
 * holding an ErrorItem for that error.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import app.fixeddeposit.search.ErrorItem
import kotlinx.coroutines.flow.FlowCollector

public class ErrorMessageHandler(
    private val `fragment` : DepositSearchResultFragment
) : FlowCollector<Throwable> {

    override suspend fun emit(value: Throwable) {
        `fragment`.getFragmentAdapter().update(listOf(ErrorItem(value)), true)
    }
}
