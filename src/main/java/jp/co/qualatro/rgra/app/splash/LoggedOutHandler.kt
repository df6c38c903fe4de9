/*
 * Handles a logged-out MppException on the splash screen by calling PushNotifier.cancelAll for the
 * activity and then showing a common dialog, tied to the activity's lifecycle, under the tag
 * TAG_LOGOUT_ERROR.
 */
package jp.co.qualatro.rgra.app.splash

import app.dialog.CommonDialogFragment
import app.api.errors.MppException
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import app.push2.PushNotifier
import util.getErrorMsgCode as errorMessage
import util.getErrorTitleCode as errorTitle
import util.getErrorString as resolveText

/** 未ログイン時のダイアログ */
class LoggedOutHandler(private val activity: SplashActivity) : (MppException) -> Unit {
    /**
     * The title and message are resolved from the fixed MppError.LoggedOut codes, so every
     * exception routed here shows the same dialog text.
     */
    override fun invoke(exception: MppException) {

        // プッシュ通知のキャンセル
        PushNotifier.cancelAll(activity)

        // エラーダイアログの表示
        CommonDialogFragment.showInLifecycle(
            lifecycleOwner = activity,
            title = resolveText(activity, errorTitle(MppError.LoggedOut)),
            message = resolveText(activity, errorMessage(MppError.LoggedOut)),
            positiveLabel = 2131887087,
            tag = "TAG_LOGOUT_ERROR"
        )
    }
}
