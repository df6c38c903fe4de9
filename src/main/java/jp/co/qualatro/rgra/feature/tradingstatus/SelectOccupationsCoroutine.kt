package jp.co.qualatro.rgra.feature.tradingstatus

import jp.co.qualatro.rgra.feature.tradingstatus.occupations.OccupationItem
import kotlinx.coroutines.CoroutineScope

// Publishes the given occupation list on the view model's occupations flow.
internal fun emitOccupations(
    viewModel: TradingStatusViewModel,
    occupations: List<OccupationItem>
): suspend CoroutineScope.() -> Unit = {
    viewModel.getOccupationItemsFlow().emit(occupations)
}
