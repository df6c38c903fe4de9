/*
 * Rebuilds the savings card list from an AccountInfo in one update call: a title, one row per
 * account carrying the shared currentDatetime, then a SavingTitleItemModel row when opening is
 * available.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import com.xwray.groupie.GroupAdapter as BaseItemAdapter
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import app.ui.list.TitleItem
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.mpp.domain.AccountInfo

class SavingCardListAdapter(
    private val viewModel: SavingCardActions
) : BaseItemAdapter<ItemViewHolder>() {

    fun bindAccountInfo(info: AccountInfo) {
        val list = mutableListOf<com.xwray.groupie.Group>()
        // With no accounts the list is cleared, even if opening is available, because update
        // receives an empty list.
        if (info.accounts.isNotEmpty()) {
            list.add(TitleItem(R.string.my_card_savings_group_title))
            info.accounts.map {
                SavingCardItemModel(
                    updateDate = info.currentDatetime,
                    model = it,
                    viewModel = viewModel,
                    divider = SavingCardDivider
                )
            }.also { savingCells ->
                list.addAll(savingCells)
            }
            if (info.isOpeningAvailable) {
                list.add(SavingTitleItemModel(viewModel))
            }
        }
        update(list)
    }
}
