/*
 * Base passcode screen that connects PasscodeViewModel events to the UI. It shows error dialogs,
 * vibrates on a wrong passcode, and shows the attempt count in the title. It shows a biometric
 * prompt whose signature over the view model's message is passed back to the view model. It logs
 * out when the initial-state event arrives. Finishing goes through finishWithResult, which
 * subclasses may override; it runs on a lock event and whenever onResult is called. Outside the
 * settings screen the toolbar is hidden, and back opens the home screen instead of closing the
 * passcode screen.
 */
package jp.co.qualatro.rgra.feature.passcode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.biometric.BiometricPrompt
import androidx.lifecycle.viewModelScope
import app.analytics2.ScreenTracker
import app.api.errors.RetryableException
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.haptics.vibrateOneShot
import app.passcode.ui.PasscodeFragmentBinding
import app.push2.PushNotifier
import javax.inject.Inject
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.util.BiometricHelper
import jp.co.qualatro.rgra.common.util.TextCallback
import kotlinx.coroutines.launch

abstract class PasscodeBaseActivity : Hilt_PasscodeActivity(), CommonDialogFragment.CallbackProvider,
    ErrorDisplay, TextCallback {
    private val viewModel by viewModels<PasscodeViewModel>()
    private val binding by lazy { PasscodeFragmentBinding.inflate(layoutInflater) }
    private val vibrator by lazy { getSystemService(Context.VIBRATOR_SERVICE) as Vibrator }
    @Inject
    lateinit var biometricPromptUtil: BiometricHelper
    @Inject
    lateinit var screenTracker: ScreenTracker
    private var biometricPrompt: BiometricPrompt? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Only the settings subclass shows the toolbar; the same type check later decides whether
        // back is intercepted.
        binding.toolbarVisible = this is PasscodeSettingsActivity
        setContentView(binding.root)

        viewModel.errorEvent.observe(this, EventObserver {
            handleError(this, this, it)
        })
        viewModel.finishEvent.observe(this, EventObserver {
            finish()
        })
        viewModel.biometricsAvailable.observe(this) { hasBiometrics ->
            if (hasBiometrics) {
                viewModel.startBiometricsAuth()
            }
        }
        viewModel.attemptCount.observe(this) {
            // A count of 6 shows the confirm text. Any other count, 0 included, is passed as both
            // the plural quantity and the format argument.
            binding.titleText.text = when (it) {
                6 -> getString(R.string.passcode_change_confirm)
                else -> resources.getQuantityString(
                    R.plurals.passcode_retry, it, it
                )
            }
        }
        viewModel.invalidPasscode.observe(this, EventObserver {
            vibrator.vibrateOneShot(100L)
        })
        viewModel.lockedEvent.observe(this) {
            finishWithResult()
        }
        viewModel.authObjectEvent.observe(this, EventObserver { request ->
            screenTracker.trackEvent(PasscodeHelper::class)
            // The prompt is kept so the dialog callback can cancel an authentication still in
            // progress.
            biometricPrompt = BiometricHelper.createActivityPrompt(
                biometricPromptUtil,
                getString(R.string.passcode_biometric_desc),
                this,
                request.authRequiredObject,
                onError = { code, _ ->
                    when (code) {
                        // Both lockout codes disable biometrics. Other error codes and cancel do
                        // nothing, so the user stays on passcode entry.
                        BiometricPrompt.ERROR_LOCKOUT,
                        BiometricPrompt.ERROR_LOCKOUT_PERMANENT -> viewModel.disableBiometrics()
                    }
                },
                onCancel = {},
                onSuccess = { result ->
                    // 生体認証で解錠された署名鍵でメッセージに署名する
                    runCatching {
                        // A missing signature throws here and, like a failed sign, leads to the
                        // biometrics error dialog. On success the signed bytes and the original
                        // message both go to the view model.
                        requireNotNull(result.cryptoObject?.signature)
                            .apply {
                                update(request.message)
                            }
                            .sign()
                    }
                        .onSuccess { signed -> viewModel.onBiometricsAuthSuccess(signed, request.message) }
                        .onFailure { showBiometricsError() }
                }
            )
        })
        viewModel.authErrorEvent.observe(this, EventObserver {
            showBiometricsError()
        })
        viewModel.initialStateEvent.observe(this, EventObserver {
            PushNotifier.cancelAll(this)
            // Notifications are cleared first, then logout runs in viewModelScope, so it is tied
            // to the view model's lifetime rather than to this activity's.
            viewModel.viewModelScope.launch {
                viewModel.executeLogoutCoroutine()
            }
        })
        if (this !is PasscodeSettingsActivity) {
            // Back starts the home screen in a new task and does not finish this activity, so back
            // cannot skip the passcode.
            onBackPressedDispatcher.addCallback(this) {
                startActivity(
                    Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        screenTracker.trackEvent(this::class)
    }

    /**
     * Sets RESULT_OK, then finishes; the overlay subclass replaces this with navigation.
     */
    open fun finishWithResult() = run {
        setResult(RESULT_OK)
        finish()
    }

    private fun showBiometricsError() {
        CommonDialogFragment.showInLifecycle(
            this,
            getString(R.string.fingerprint_admin_biometric_title),
            getString(R.string.fingerprint_admin_biometric_message),
            positiveLabel = R.string.common_ok,
            tag = "biometricsErrorTag",
        )
    }

    /**
     * Every dialog result finishes the screen, whatever its tag.
     */
    override fun onResult(tag: String) {
        finishWithResult()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

	/**
	 * Closing the biometrics error dialog disables biometrics, and the unretryable dialog cancels
	 * any prompt still open. Other tags are ignored.
	 */
	override val callback: CommonDialogFragment.ResultCallback get() = CommonDialogFragment.ResultCallback { _, tag ->
        when (tag) {
            "TAG_DIALOG_MPP_UNRETRYABLE" -> biometricPrompt?.cancelAuthentication()
            "biometricsErrorTag" -> viewModel.disableBiometrics()
        }
    }
}
