/*
 * Dispatches a logout retry, with the passcode error as its reason, to the view model's state
 * machine.
 */
package jp.co.qualatro.rgra.feature.passcode.logout

import app.logout.LogoutResult
import jp.co.qualatro.rgra.mpp.domain.LogoutReason

internal suspend fun PasscodeLogoutViewModel.onClickRetryContinuation() {
    stateMachine.dispatch(
        LogoutResult.LogoutAttempt.Retry(
            LogoutReason.PassCodeError
        )
    )
}
