/*
 * Dispatches a reload request event to the view model's state model.
 */
package jp.co.qualatro.rgra.feature.investment

import drabera.DrabeRaEvent

internal suspend fun reload(viewModel: InvestmentViewModel) = viewModel.stateModel.dispatch(DrabeRaEvent.ReloadRequest)
