package jp.co.qualatro.rgra.feature.tradingstatus

import jp.co.qualatro.rgra.feature.tradingstatus.purposes.PurposeItem
import kotlinx.coroutines.CoroutineScope

// Publishes the given purpose list on the view model's purposes flow.
internal fun emitPurposes(
    viewModel: TradingStatusViewModel,
    purposes: List<PurposeItem>
): suspend CoroutineScope.() -> Unit = {
    viewModel.getPurposeItemsFlow().emit(purposes)
}
