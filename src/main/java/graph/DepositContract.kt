package graph

import androidx.lifecycle.LiveData
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.mpp.domain.BalanceData

/**
 * What the deposit screen reads from its view model: the months of the chart, the header's error
 * text and update time, and the retry after a header error.
 */
interface DepositContract {
    val graphData: List<BalanceData>
    val errorTitle: LiveData<AppString>
    val errorMessage: LiveData<AppString>
    val updateDatetime: LiveData<String>

    fun onClickRetry()
}
