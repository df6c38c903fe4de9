/*
 * Builds the withdraw confirmation list as a Groupie adapter. It adds a header with the
 * yen-formatted cancel fee, then a rate header, then one content row for each fixed deposit from
 * the fragment view model, then a footer note.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

import app.deposit.item.DepositListItem
import binding2.CommonFooterItemAdapter as CommonFooterItem
import binding2.CommonHeaderItemAdapter as CommonHeaderItem
import binding2.WithdrawItemAdapter as WithdrawContentItem
import binding2.ShowRateItemAdapter as WithdrawHeaderItem
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import com.xwray.groupie.GroupAdapter as ItemController
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import selection.SelectionScreenModel

class FixedDepositWithdrawConfirmController(
    private val viewModel: SelectionScreenModel,
    private val fragmentViewModel: FixedDepositWithdrawConfirmViewModel
) : ItemController<ItemViewHolder>() {
    /**
     * 表示項目リストを構築する。
     */
    fun buildConfirmItems() {
        // update replaces the shown list with this one, so buildConfirmItems can be called again
        // after data changes. It reads cancelFee.value and fixedDeposits only at the time of the
        // call.
        update(buildList {
            add(CommonHeaderItem(
                DepositListItem.CommonHeader(
                    R.string.fixed_total_price,
                    Formatter.Yen.format(fragmentViewModel.cancelFee.value.toString())
                )
            ))
            add(WithdrawHeaderItem(DepositListItem.WithdrawHeader(true)))
            fragmentViewModel.fixedDeposits.forEach {
                // Every row gets the true flag, like the rate header above. With no deposits, only
                // the two headers and the footer appear.
                add(WithdrawContentItem(DepositListItem.WithdrawContent(it, true)))
            }
            add(CommonFooterItem(DepositListItem.CommonFooter(R.string.fixed_withdraw_confirm_anotes)))
        })
    }
}
