/*
 * Builds the term confirmation list from the view model's current values as a header, a content
 * row and a footer, then swaps them into the adapter.
 */
package app.fixeddeposit.term

import com.xwray.groupie.GroupAdapter as BaseItemAdapter
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import app.deposit.item.DepositListItem
import binding2.AddContentItemAdapter as FirstItemAdapter
import binding2.CommonFooterItemAdapter as SecondItemAdapter
import binding2.CommonHeaderItemAdapter as ThirdItemAdapter
import jp.co.qualatro.rgra.common.util.Formatter

class TermConfirmAdapter(
    private val viewModel: TermConfirmViewModel
) : BaseItemAdapter<ItemViewHolder>() {

    /**
     * Requires accountNumber, a selected interest rate and header text; if any is missing, the
     * method returns early and the list keeps its old rows, while depositProduct may be absent.
     */
    fun buildItems() {
        val accountNumber = viewModel.accountNumber.value ?: return
        val depositProduct = viewModel.depositProduct.value
        val selectedInterest = viewModel.selectedInterest.value
        // Null when no deposit product is loaded, and the content row then receives a null account
        // number.
        val productName = depositProduct?.accountNo
        val termLabel = selectedInterest?.rate ?: return
        val headerText = viewModel.headerText.value ?: return

        // Insertion order sets display order: header first, content second, footer last.
        buildList {
            add(
                ThirdItemAdapter(
                    DepositListItem.CommonHeader(
                        title = 2131886420,
                        totalAmount = headerText
                    )
                )
            )
            add(
                FirstItemAdapter(
                    DepositListItem.AddContent(
                        accountNo = productName,
                        amount = depositProduct?.depositBalance?.toString().orEmpty().run {
                            Formatter.Yen.format(this)
                        },
                        depositTermName = termLabel,
                        interest = accountNumber
                    )
                )
            )
            add(
                SecondItemAdapter(
                    DepositListItem.CommonFooter(
                        notice = 2131886424
                    )
                )
            )
        }.run {
            // Groupie's update replaces the adapter's current groups with these three items.
            update(this)
        }
    }
}
