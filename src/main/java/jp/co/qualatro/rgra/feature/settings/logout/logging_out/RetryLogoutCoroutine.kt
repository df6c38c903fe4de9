/*
 * Retries logout by sending a user-reason Retry to the view model's controller; it must be called
 * from a coroutine because it suspends.
 */
package jp.co.qualatro.rgra.feature.settings.logout.logging_out

import app.logout.LogoutResult as LogoutAction
import jp.co.qualatro.rgra.mpp.domain.LogoutReason

internal class RetryLogoutCoroutine(
    private val viewModel: LoggingOutViewModel
) {

    suspend operator fun invoke() {
        viewModel.controller.dispatch(LogoutAction.LogoutAttempt.Retry(LogoutReason.ByUser))
    }
}
