/*
 * Recovers from an error by dispatching the flow's Start action to the store again.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import account.opening.DepositAction

internal suspend fun resolveErrorContinuation(viewModel: FixedDepositAddViewModel) {
    viewModel.store.dispatch(DepositAction.Start)
}
