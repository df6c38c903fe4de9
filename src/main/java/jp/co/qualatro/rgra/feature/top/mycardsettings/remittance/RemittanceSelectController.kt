/*
 * Builds the remittance destination list as Groupie groups. There are two optional sections, each
 * opened by a TitleItem, and each card item receives the shared RemittanceCardListener. A section
 * with no accounts adds neither its title nor any items.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import com.xwray.groupie.GroupAdapter as BaseController
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import jp.co.qualatro.rgra.feature.top.R
import jp.co.qualatro.rgra.mpp.domain.SelectableAccounts
import app.ui.list.TitleItem

class RemittanceSelectController(
    private val viewModel: RemittanceCardListener
) : BaseController<ItemViewHolder>() {

    /**
     * update replaces the adapter's contents with this list. Example: accounts [A, B] and
     * otherAccounts [X] give Title, A(CONTENT), B(NONE), Title, X(CONTENT). With otherAccounts
     * empty, B gets CONTENT and only one title appears.
     */
    fun bindItems(item: SelectableAccounts) = update(
        mutableListOf<com.xwray.groupie.Group>().apply {
            if (item.accounts.isNotEmpty()) {
                add(TitleItem(R.string.remittance_destination_section_title))
                addAll(
                    item.accounts.withIndex().map { (index, account) ->
                        val divider = if (index == item.accounts.lastIndex &&
                            item.otherAccounts.isNotEmpty()
                        ) {
                            RemittanceSelectDivider.NONE
                        } else {
                            RemittanceSelectDivider.CONTENT
                        }
                        RemittanceCardItem(account, viewModel, divider)
                    }
                )
            }
            // The items in this section always use the CONTENT divider, including the last one.
            if (item.otherAccounts.isNotEmpty()) {
                add(TitleItem(R.string.other_bank_transfer_section_title))
                addAll(
                    item.otherAccounts.map { item ->
                        RemittanceCardItem(item, viewModel, RemittanceSelectDivider.CONTENT)
                    }
                )
            }
        }
    )
}
