package jp.co.qualatro.rgra.feature.phoneauth

import app.screen.PhoneAuthState

/**
 * リトライでのローディングでない
 *
 */
object NotRefreshLoading : (PhoneAuthState) -> Boolean {
    override fun invoke(state: PhoneAuthState): Boolean {
        // False only for RefreshLoading; every other state, of any subtype, returns true.
        return state !is PhoneAuthState.TrxState.PhoneNoListState.RefreshLoading
    }
}
