/*
 * Predicate that lets through every PhoneAuthState2 except the phone list RefreshLoading state.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import app.screen.PhoneAuthState2

/**
 * リトライでのローディングでない
 *
 */
object NotRefreshLoading : (PhoneAuthState2) -> Boolean {
    /**
     * Only that exact subtype is rejected.
     */
    override fun invoke(state: PhoneAuthState2): Boolean {
        return state !is PhoneAuthState2.TrxState.PhoneNoListState.RefreshLoading
    }
}
