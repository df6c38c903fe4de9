/*
 * Checks whether the device can do biometric authentication and starts androidx BiometricPrompt
 * dialogs from either a Fragment or a FragmentActivity. Both companion factories build a
 * BiometricCallback from the caller's lambdas and bind it to the main-thread executor. They then
 * call authenticate at once with prompt info from buildPromptInfo and return the prompt, which is
 * already running. The helper supplies its Context for the dialog strings and is also handed to
 * the callback.
 */
package jp.co.qualatro.rgra.common.util

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import jp.co.qualatro.rgra.R

/**
 * 生体認証用のHelperクラス
 */
class BiometricHelper(private val context: Context) {
    /**
     * 指紋認証・認証が使用可能か
     * @return true：使用可能、false：使用不可
     */
    fun isAvailable(): Boolean =
        with(BiometricManager.from(context)) {
            // True only when canAuthenticate reports success for the strong class, so hardware that
            // is present but has nothing enrolled or is unavailable gives false.
            canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_STRONG,
            ) == BiometricManager.BIOMETRIC_SUCCESS
        }

    /**
     * 生体認証機能が利用可能か
     *
     * @return true：利用可能、false：利用不可
     */
    val isSupported: Boolean
        get() =
            with(BiometricManager.from(context)) {
                // Uses the weak class and treats only NO_HARDWARE as unsupported. Unlike
                // isAvailable, a device with a sensor but nothing enrolled still counts as
                // supported.
                canAuthenticate(
                    BiometricManager.Authenticators.BIOMETRIC_WEAK,
                ) != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
            }

    /**
     * 生体認証ダイアログの表示内容を生成します
     *
     * @param title 認証ダイアログのタイトル
     */
    private fun buildPromptInfo(title: String): BiometricPrompt.PromptInfo =
        BiometricPrompt.PromptInfo.Builder()
            .apply {
                setTitle(title)
                // A negative button text is required when device credential is not among the
                // allowed authenticators, or build() throws.
                setNegativeButtonText(context.getString(R.string.biometic_cancel))
                setSubtitle(context.getString(R.string.biometic_passcode))
                // Strong only, matching isAvailable; this also lets a CryptoObject be passed to
                // authenticate.
                setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            }
            .build()

    companion object {
        fun createFragmentPrompt(
            helper: BiometricHelper,
            title: String,
            fragment: Fragment,
            showErrorSnackbar: Boolean,
            onError: ((Int, CharSequence) -> Unit)? = null,
            onCancel: () -> Unit,
            onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
        ): BiometricPrompt {
            // Callbacks arrive on the main thread; requireContext and requireActivity throw if the
            // fragment is not attached.
            val executor = ContextCompat.getMainExecutor(fragment.requireContext())
            val activity = fragment.requireActivity()
            val callback =
                BiometricCallback(
                    onCancel = onCancel,
                    onSuccess = onSuccess,
                    helper = helper,
                    onError = onError,
                    activity = activity,
                    showErrorSnackbar = showErrorSnackbar,
                )
            // Authentication starts before the prompt is returned, so the caller can use it to
            // cancelAuthentication.
            return BiometricPrompt(fragment, executor, callback).apply { authenticate(helper.buildPromptInfo(title)) }
        }

        // Works like createFragmentPrompt but is hosted by an activity, takes an optional crypto
        // object and defaults the snackbar flag to false.
        fun createActivityPrompt(
            helper: BiometricHelper,
            title: String,
            activity: FragmentActivity,
            crypto: BiometricPrompt.CryptoObject? = null,
            showErrorSnackbar: Boolean = false,
            onError: ((Int, CharSequence) -> Unit)? = null,
            onCancel: () -> Unit,
            onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit,
        ): BiometricPrompt {
            val executor = ContextCompat.getMainExecutor(activity)
            val callback =
                BiometricCallback(
                    onCancel = onCancel,
                    onSuccess = onSuccess,
                    helper = helper,
                    onError = onError,
                    activity = activity,
                    showErrorSnackbar = showErrorSnackbar,
                )
            val biometricPrompt = BiometricPrompt(activity, executor, callback)
            // With crypto, the success result carries the CryptoObject used for this
            // strong-biometric authentication; without it, a plain prompt is shown.
            if (crypto != null) {
                biometricPrompt.authenticate(helper.buildPromptInfo(title), crypto)
            } else {
                biometricPrompt.authenticate(helper.buildPromptInfo(title))
            }
            return biometricPrompt
        }
    }
}
