/*
 * Routes BiometricPrompt results to the caller's lambdas. On errors that the user did not cause by
 * cancelling, it may show a Snackbar above a touch-blocking layer. The layer is a ClickBlockLayout
 * added over the whole activity content, and SnackbarDismissCallback removes it when the Snackbar
 * goes away.
 */
package jp.co.qualatro.rgra.common.util

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

class BiometricCallback(
    private val onSuccess: (result: BiometricPrompt.AuthenticationResult) -> Unit,
    private val onCancel: (() -> Unit)?,
    private val helper: BiometricHelper,
    private val onError: ((Int, CharSequence) -> Unit)?,
    private val activity: Activity?,
    private val showErrorSnackbar: Boolean
) : BiometricPrompt.AuthenticationCallback() {

    /**
     * A biometric that was read but not recognised invokes onCancel, not onError.
     */
    override fun onAuthenticationFailed() {
        onCancel?.invoke()
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // ユーザ操作によるキャンセルではエラー処理を行わない
        if (errorCode == BiometricPrompt.ERROR_USER_CANCELED || errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
            return
        }

        // onError runs whether or not an activity was given. The Snackbar below needs both an
        // activity and showErrorSnackbar.
        onError?.invoke(errorCode, errString)

        activity?.let {

            if (showErrorSnackbar) {
                // Only permanent lockout and no enrolled biometrics get the 再設定 action, which is
                // handled by SecuritySettingsClickListener.
                val showResetAction = when (errorCode) {

                    BiometricPrompt.ERROR_LOCKOUT_PERMANENT,
                    BiometricPrompt.ERROR_NO_BIOMETRICS -> true

                    else -> false
                }
                // The full-screen layer is added before the Snackbar so that it can be the
                // Snackbar's anchor view and receive touches meant for the screen beneath.
                ClickBlockLayout(it).also { layout ->
                    it.addContentView(
                        layout,
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    )
                    // With the reset action the Snackbar stays until it is dismissed, so the
                    // action cannot time out. Otherwise it disappears after the long duration.
                    val length = if (showResetAction) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG
                    Snackbar.make(layout, errString, length).apply {
                        view.apply {
                            setBackgroundColor(ContextCompat.getColor(context, 2131100294))
                            findViewById<TextView>(2131297371).setTextColor(ContextCompat.getColor(context, 2131100304))
                        }

                        // Snackbarがdismissされたらレイアウトを削除
                        addCallback(SnackbarDismissCallback(it, layout))
                        if (showResetAction) {
                            setAction("再設定", SecuritySettingsClickListener(it))
                            setActionTextColor(ContextCompat.getColor(context, 2131100269))
                        }
                        layout.setOnTouchListener(SnackbarDismissTouchListener(this))
                        show()
                    }
                }
            }
        }
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        onSuccess(result)
    }
}
