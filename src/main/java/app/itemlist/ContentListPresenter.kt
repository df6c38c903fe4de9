/*
 * Fills a group-based RecyclerView adapter from a SectionList. buildItems reads viewModel.sections
 * and maps each section, by its BranchSection kind, to the matching store search details item. It
 * then replaces the adapter's contents with the result in one update, so the adapter shows nothing
 * until buildItems is called.
 */
package app.itemlist

import com.xwray.groupie.GroupAdapter as BaseItemAdapter
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import app.branch.summary.BranchInfo
import app.branch.summary.BranchSection
import app.branch.summary.HasBusinessHours
import app.branch.summary.HasFeatureList
import app.branch.summary.SectionList
import app.branch.summary.TellerDetails
import app.storesearch.details.StoreSearchDetailsAtm as StoreSearchDetailsAtmAdapter
import app.storesearch.details.StoreSearchDetailsFooter as StoreSearchDetailsFooterAdapter
import app.storesearch.details.StoreSearchDetailsInfo as StoreSearchDetailsInfoAdapter
import app.storesearch.details.StoreSearchDetailsTeller as StoreSearchDetailsTellerAdapter

class ContentListPresenter(
    private val viewModel: SectionList
) : BaseItemAdapter<ItemViewHolder>() {

    fun buildItems() {

        // Each section is cast to the interface its item takes; a section that is not of that type
        // throws ClassCastException here.
        val bindingAdapterList = viewModel.sections.map { section ->

            when (section) {
                is BranchSection.InfoSection -> StoreSearchDetailsInfoAdapter(section as BranchInfo)
                is BranchSection.AtmSection -> StoreSearchDetailsAtmAdapter(section as HasBusinessHours)
                is BranchSection.TellerSection -> StoreSearchDetailsTellerAdapter(section as TellerDetails)
                is BranchSection.FooterSection -> StoreSearchDetailsFooterAdapter(section as HasFeatureList)
            }
        }

        update(bindingAdapterList, true)
    }
}
