/*
 * Suspend function object that hands an error state's error to the trading-status view model's
 * handleError.
 */
package jp.co.qualatro.rgra.feature.tradingstatus

import tradingstatus.TradingStatusState

private class ErrorCollector(
    private val model: TradingStatusViewModel
) : suspend (TradingStatusState.Error) -> Unit {

    override suspend fun invoke(state: TradingStatusState.Error) =
        model.handleError(state.error)
}
