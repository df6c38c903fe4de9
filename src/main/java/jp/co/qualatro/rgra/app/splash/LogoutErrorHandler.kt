/*
 * Reports a LoggedOutException by calling PushNotifier.cancelAll and then showing a
 * lifecycle-bound common dialog whose title and message come from the exception's own msgTitle and
 * message.
 */
package jp.co.qualatro.rgra.app.splash

import app.dialog.CommonDialogFragment
import app.api.errors.LoggedOutException
import app.push2.PushNotifier

/**
 * 認証エラー（未ログイン）を通知するダイアログ
 */
class LogoutErrorHandler(private val activity: SplashActivity) : (LoggedOutException) -> Unit {
    override fun invoke(error: LoggedOutException) {
        activity.let {
            PushNotifier.cancelAll(it)
            // Uses the same TAG_LOGOUT_ERROR tag as LoggedOutHandler, so the dialogs from both
            // handlers are labelled identically.
            CommonDialogFragment.showInLifecycle(
                lifecycleOwner = it,
                title = error.msgTitle,
                message = error.message,
                positiveLabel = 2131887087,
                tag = "TAG_LOGOUT_ERROR"
            )
        }
    }
}
