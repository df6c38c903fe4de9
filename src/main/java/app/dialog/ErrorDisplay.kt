/*
 * Maps a thrown error to the dialog a screen shows, using default methods of an interface that a
 * LifecycleOwner-scoped screen mixes in. handleError is the entry point. It checks the throwable's
 * type in a fixed order, then hands it to a show helper, to a dedicated dialog object, or only to
 * logging. API exceptions carry their own title and message. MPP errors are turned into text by
 * mapping the MppError to title and message codes and resolving them with a Context. Most dialogs
 * go through CommonDialogFragment.showInLifecycle, with a tag per error kind and button labels
 * from string resources.
 */
package app.dialog

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.api.errors.BaseApiException
import app.api.errors.DoubleLoginException
import app.api.errors.ExpiredRGRAAuthCodeException
import app.api.errors.ForceUpdateException
import app.api.errors.LoggedOutException
import app.api.errors.MaintenanceException
import app.api.errors.MppException
import app.api.errors.MppRetryableException
import app.api.errors.RedAlertException
import app.api.errors.RetryableException
import app.api.errors.UnretryableMppException
import app.dialog2.ForceUpdateDialog
import app.dialog2.GenericDialog
import app.dialog2.LoggedOutDialog
import app.dialog2.MaintenanceDialog
import logging.Logger
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import util.getErrorMsgCode
import util.getErrorString
import util.getErrorTitleCode

/**
 * エラーダイアログ表示の契約。
 * エラー種別ごとの表示ロジックを実装するクラスが満たすべきインターフェース。
 */
interface ErrorDisplay {

    fun LifecycleOwner.showGenericAlert(throwable: BaseApiException) {
        GenericDialog.show(this, throwable.msgTitle, throwable.message)
    }

    /**
     * Both strings come from the MppError: it is mapped to a title code and a message code, each
     * resolved through the Context, and only an OK button is offered.
     */
    fun LifecycleOwner.showMppUnretryable(context: Context, throwable: UnretryableMppException) {
        CommonDialogFragment.showInLifecycle(
            lifecycleOwner = this,
            title = getErrorString(context, getErrorTitleCode(throwable.error)),
            message = getErrorString(context, getErrorMsgCode(throwable.error)),
            positiveLabel = R.string.commonDialog_btnOk,
            tag = "TAG_DIALOG_MPP_UNRETRYABLE",
        )
    }

    /**
     * Delegates unchanged, so the retryable MPP dialog that handleError shows has both retry and
     * change buttons.
     */
    fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        showMppRetryableWithRetry(context, throwable)
    }

    /**
     * Shares the tag TAG_DIALOG_MPP_RETRYABLE with showMppRetryableDialog, which shows the same
     * text with only an OK button.
     */
    fun LifecycleOwner.showMppRetryableWithRetry(context: Context, throwable: MppRetryableException) {
        CommonDialogFragment.showInLifecycle(
            lifecycleOwner = this,
            title = getErrorString(context, getErrorTitleCode(throwable.error)),
            message = getErrorString(context, getErrorMsgCode(throwable.error)),
            positiveLabel = R.string.commonDialog_btnRetry,
            negativeLabel = R.string.commonDialog_btnChange,
            tag = "TAG_DIALOG_MPP_RETRYABLE",
        )
    }

    /**
     * handleError uses this for any BaseApiException that no earlier branch claims.
     */
    fun LifecycleOwner.showUnretryable(throwable: BaseApiException) {
        CommonDialogFragment.showInLifecycle(
            lifecycleOwner = this,
            title = throwable.msgTitle,
            message = throwable.message,
            positiveLabel = R.string.commonDialog_btnOk,
            tag = "TAG_DIALOG_UNRETRYABLE",
        )
    }

    /**
     * From handleError, retryable errors only reach the logger and no dialog is shown.
     */
    fun logRetryable(throwable: RetryableException) = Logger.log(throwable)

    /**
     * Differs from showUnretryable by also passing the exception's msgId as the dialog detail.
     */
    fun LifecycleOwner.showAuthCodeExpired(throwable: ExpiredRGRAAuthCodeException) {
        CommonDialogFragment.showInLifecycle(
            lifecycleOwner = this,
            title = throwable.msgTitle,
            message = throwable.message,
            detail = throwable.msgId,
            positiveLabel = R.string.commonDialog_btnOk,
            tag = "TAG_DIALOG_AUTH_CODE_EXPIRED",
        )
    }

    fun LifecycleOwner.showRedAlert(throwable: BaseApiException) {
        CommonDialogFragment.showInLifecycle(
            lifecycleOwner = this,
            title = throwable.msgTitle,
            message = throwable.message,
            positiveLabel = R.string.commonDialog_btnOk,
            tag = "TAG_DIALOG_RED_ALERT",
        )
    }

    /**
     * The extension handleError below compiles to the same JVM signature (LifecycleOwner, Context,
     * Throwable), so this overload gets its own JVM name. The suppression allows JvmName on an
     * interface member.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("handleErrorOf")
    fun handleError(owner: LifecycleOwner, context: Context, throwable: Throwable) = owner.handleError(context, throwable)

    fun LifecycleOwner.handleError(context: Context, throwable: Throwable) {
        // The when takes the first matching branch, so order decides the result. A throwable that
        // is also a RetryableException is only logged. The RedAlert and expired-auth-code branches
        // sit above BaseApiException, so if those types extend it they still get their own
        // dialogs.
        when (throwable) {
            is RetryableException -> logRetryable(throwable)
            is LoggedOutException -> LoggedOutDialog.show(this, throwable.msgTitle, throwable.message)
            is ForceUpdateException -> ForceUpdateDialog.show(this, throwable.msgTitle, throwable.message)
            is MaintenanceException -> MaintenanceDialog.show(this, throwable.msgTitle, throwable.message)
            is DoubleLoginException -> CommonDialogFragment.showInLifecycle(
                lifecycleOwner = this,
                title = throwable.msgTitle,
                message = throwable.msg,
                positiveLabel = R.string.commonDialog_btnOk,
                negativeLabel = R.string.commonDialog_btnChange,
                tag = "TAG_DIALOG_DOUBLE_LOGIN",
            )
            is RedAlertException -> showRedAlert(throwable)
            is ExpiredRGRAAuthCodeException -> showAuthCodeExpired(throwable)
            is BaseApiException -> showUnretryable(throwable)
            is MppException -> {
                // Every MPP error is logged before any dialog. An MppException that is neither
                // retryable nor unretryable is logged and shows nothing.
                Logger.depositLogger.error(throwable)
                when (throwable) {
                    is MppRetryableException -> showMppRetryable(context, throwable)
                    is UnretryableMppException -> {
                        // A logged-out MPP error gets the logged-out dialog, with text looked up
                        // from MppError.LoggedOut, instead of the unretryable dialog.
                        if (throwable.error == MppError.LoggedOut) {
                            LoggedOutDialog.showForMpp(
                                this,
                                getErrorString(context, getErrorTitleCode(MppError.LoggedOut)),
                                getErrorString(context, getErrorMsgCode(MppError.LoggedOut))
                            )
                        } else {
                            showMppUnretryable(context, throwable)
                        }
                    }
                }
            }
            else -> GenericDialog.show(this, null, context.getString(R.string.error_message_generic))
        }
    }

    fun LifecycleOwner.showMppRetryableDialog(context: Context, throwable: MppRetryableException) {
        CommonDialogFragment.showInLifecycle(
            lifecycleOwner = this,
            title = getErrorString(context, getErrorTitleCode(throwable.error)),
            message = getErrorString(context, getErrorMsgCode(throwable.error)),
            positiveLabel = R.string.commonDialog_btnOk,
            tag = "TAG_DIALOG_MPP_RETRYABLE",
        )
    }

    /**
     * Shows OK only; showRetryableWithRetryDialog uses the same tag but adds retry and change
     * buttons.
     */
    fun LifecycleOwner.showRetryableDialog(throwable: RetryableException) {
        CommonDialogFragment.showInLifecycle(
            lifecycleOwner = this,
            title = throwable.msgTitle,
            message = throwable.message,
            positiveLabel = R.string.commonDialog_btnOk,
            tag = "TAG_DIALOG_RETRYABLE",
        )
    }

    fun LifecycleOwner.showRetryableWithRetryDialog(throwable: RetryableException) {
        CommonDialogFragment.showInLifecycle(
            lifecycleOwner = this,
            title = throwable.msgTitle,
            message = throwable.message,
            positiveLabel = R.string.commonDialog_btnRetry,
            negativeLabel = R.string.commonDialog_btnChange,
            tag = "TAG_DIALOG_RETRYABLE",
        )
    }

    fun LifecycleOwner.showGenericAlertDefault(throwable: BaseApiException) {
        showGenericAlert(throwable)
    }
}

/**
 * [ErrorDisplay.handleError] called from outside the display, as the error lambdas of the screens call it.
 */
fun handleError(display: ErrorDisplay, owner: LifecycleOwner, context: Context, throwable: Throwable) =
    display.handleError(owner, context, throwable)
