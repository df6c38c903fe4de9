/*
 * Adapter that lists a details header and a title, then one row per occupation from the model,
 * replacing the whole list each time buildItems runs.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.occupations

import app.occupation.OccupationBinder
import app.occupation.SelfEmployedOccupationItem
import app.ui.list.SelectableItem
import app.ui.list.TitleItem
import jp.co.qualatro.rgra.feature.tradingstatus.common.DetailsType
import valrevio.DetailsAdapter
import valrevio.DetailsModel
import widget.binding.LifecycleRecyclerAdapter

class OccupationsAdapter(private val viewModel: OccupationSelectionModel) : LifecycleRecyclerAdapter() {

    /**
     * Building at construction fills the list before any flow emission arrives.
     */
    init {
        buildItems()
    }

    fun buildItems() {
        val header = listOf(
            DetailsAdapter(DetailsModel(2131886923, true, DetailsType.OCCUPATION, viewModel)),
            TitleItem(2131886927)
        )
        val occupationItems = viewModel.occupations.map {
            // Self-employed items get their own binder; every other item uses the plain selectable
            // row.
            if (it is SelfEmployedOccupationItem) OccupationBinder(it.toListItem()) else SelectableItem(it.toListItem())
        }
        update(header + occupationItems)
    }
}
