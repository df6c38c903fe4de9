/*
 * Returns true only when both the old and the new InfoState are SuccessState, so a pair with a
 * non-success state on either side gives false.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import app.deposit.store.HeaderState

internal object EntryPairPredicate: (HeaderState.InfoState, HeaderState.InfoState) -> Boolean {
    override fun invoke(
        old: HeaderState.InfoState,
        new: HeaderState.InfoState
    ): Boolean = old is HeaderState.InfoState.SuccessState &&
        new is HeaderState.InfoState.SuccessState
}
