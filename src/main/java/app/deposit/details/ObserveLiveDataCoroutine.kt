/*
 * While the lifecycle owner is at least started, each emission of balance info and a position may
 * refresh the deposit details. An emission is dropped when no balance data is found, no tab is set
 * or the tab is not Deposit. Otherwise, a selectable position whose data needs a reload scrolls
 * the list to the top and refreshes with the balance update date.
 */
package app.deposit.details

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import jp.co.qualatro.rgra.feature.top.Tab
import jp.co.qualatro.rgra.feature.top.deposit.details.DepositDetailsFragment
import jp.co.qualatro.rgra.mpp.domain.DepositBalanceInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal suspend fun observeLiveData(
    lifecycleOwner: LifecycleOwner,
    flow: Flow<Pair<DepositBalanceInfo, Int>>,
    fragment: DepositDetailsFragment
) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        flow.collect {
            with(fragment) {
                val info = it.first
                val data = findBalanceData(info.balanceList) ?: return@collect
                val tab = topViewModelOf().currentTab.value ?: return@collect
                val position = it.second

                if (tab != Tab.Deposit) return@collect

                if (isPositionSelectable(position) && data.needReload) {
                    bindingOf().list.scrollToPosition(0)
                    detailsViewModelOf().refresh(data, info.balanceUpdateDate)
                }
            }
        }
    }
}
