/*
 * Shows a dialog for a failure to obtain the push token, picking its text by exception type.
 * Timeouts and other I/O errors are non-fatal and offer retry and finish buttons; any other
 * throwable is fatal, has no title and offers only an OK button. The two dialog kinds carry
 * different tags.
 */
package jp.co.qualatro.rgra.feature.firststep

import app.dialog.CommonDialogFragment
import app.dialog.ViewUtils.appString
import app.error.ErrorDialogContent
import java.io.IOException
import java.net.SocketTimeoutException

class FcmTokenErrorHandler(
    private val fragment: SetupNotificationFragment,
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        // SocketTimeoutException is a subclass of IOException, so it has to be matched first or
        // timeouts would show the network message.
        val content = when (throwable) {
            is SocketTimeoutException -> {
                ErrorDialogContent(
                    title = appString(R.string.dialog_first_initialize_timeout_error_title),
                    message = appString(R.string.dialog_first_initialize_timeout_error_message),
                    isFatal = false,
                )
            }

            is IOException -> {
                ErrorDialogContent(
                    title = appString(R.string.dialog_first_initialize_network_error_title),
                    message = appString(R.string.dialog_first_initialize_network_error_message),
                    isFatal = false,
                )
            }

            else -> {
                ErrorDialogContent(
                    title = null,
                    message = appString(R.string.dialog_first_initialize_unexpected_error_message),
                    isFatal = true,
                )
            }
        }
        // Fatal errors get a single OK button, while non-fatal ones offer retry or finish.
        if (content.isFatal) {
            CommonDialogFragment.showInLifecycle(
                lifecycleOwner = fragment,
                title = content.title?.resolve(fragment.requireContext()),
                message = content.message.resolve(fragment.requireContext()),
                positiveLabel = R.string.btn_ok,
                tag = "TAG_DIALOG_OK_FCM_TOKEN",
            )
        } else {
            CommonDialogFragment.showInLifecycle(
                lifecycleOwner = fragment,
                title = content.title?.resolve(fragment.requireContext()),
                message = content.message.resolve(fragment.requireContext()),
                positiveLabel = R.string.btn_retry,
                negativeLabel = R.string.btn_finish,
                tag = "TAG_DIALOG_RETRY_FCM_TOKEN",
            )
        }
    }
}
