/*
 * Collects download type selections and, for CSV or PDF, launches the fragment's launcher with
 * that type and a null second argument.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import kotlinx.coroutines.flow.FlowCollector

public class DownloadTypeHandler(
    private val `fragment` : DepositSearchResultFragment
) : FlowCollector<DepositSearchDownloadType> {

    override suspend fun emit(value: DepositSearchDownloadType) {
        when(value) {
            // CSV and PDF make the same call and differ only in the type passed.
            DepositSearchDownloadType.CSV -> `fragment`.getFragmentLauncher().launch(value, null)
            DepositSearchDownloadType.PDF -> `fragment`.getFragmentLauncher().launch(value, null)
            else -> Unit
        }
    }
}
