/*
 * Dispatches a load request event to the view model's state model.
 */
package jp.co.qualatro.rgra.feature.investment

import drabera.DrabeRaEvent

internal suspend fun load(viewModel: InvestmentViewModel) = viewModel.stateModel.dispatch(DrabeRaEvent.LoadRequest)
