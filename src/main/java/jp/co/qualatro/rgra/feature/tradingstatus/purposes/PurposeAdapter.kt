/*
 * Builds the rows for choosing trading purposes. Each rebuild puts a details header and a title
 * first, then one selectable row per purpose from the source, and replaces every item in one
 * update.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.purposes

import jp.co.qualatro.rgra.feature.tradingstatus.R
import jp.co.qualatro.rgra.feature.tradingstatus.common.DetailsType
import app.ui.list.SelectableItem
import app.ui.list.TitleItem
import widget.binding.LifecycleRecyclerAdapter
import valrevio.DetailsAdapter
import valrevio.DetailsModel
import com.xwray.groupie.Group

/**
 * Generates a list of purposes from a [PurposeListSource]
 * (implemented by [TradingStatusViewModel]).
 */
class PurposeAdapter(private val viewModel: PurposeListSource) : LifecycleRecyclerAdapter() {
    init {
        // Rows exist from construction, so the source must already return its purposes when the
        // adapter is created.
        rebuildItems()
    }

    fun rebuildItems() {
        val prefixes: List<Group> = listOf(
            DetailsAdapter(
                DetailsModel(
                    R.string.trading_details_purposeOfTrading,
                    true,
                    DetailsType.PURPOSE,
                    viewModel
                )
            ),
            TitleItem(R.string.trading_purposeOfTrading)
        )
        // Rows keep the order given by getPurposes(); no sorting happens here.
        val purposes = viewModel.getPurposes().map { SelectableItem(it.toListItem()) }
        update(prefixes + purposes)
    }
}
