/*
 * Handles an error being resolved by dispatching a dismiss request to the state model.
 */
package jp.co.qualatro.rgra.feature.investment

import drabera.DrabeRaEvent

internal suspend fun resolveError(viewModel: InvestmentViewModel) = viewModel.stateModel.dispatch(DrabeRaEvent.DismissRequest)
