/*
 * Maps a SessionState.LoginState to the AppString held in its updateBalance property.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import authflow.SessionState
import jp.co.qualatro.rgra.common.AppString

@Suppress("UNCHECKED_CAST")
internal object ItemLabelSelector: Function1<SessionState.LoginState, AppString> {
    override fun invoke(it: SessionState.LoginState): AppString =
        it.updateBalance
}
