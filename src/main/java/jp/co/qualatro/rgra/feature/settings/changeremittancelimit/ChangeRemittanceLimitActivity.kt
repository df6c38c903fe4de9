package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import app.analytics2.ScreenTransitionListener
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.Event
import app.dialog.EventObserver
import app.selbetra.ChangeRemittanceLimitBinding
import errors.ExpiredAuthCodeException
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition
import jp.co.qualatro.rgra.feature.settings.top.SettingsNavigator
import kotlinx.coroutines.launch
import app.remittance2.RemittanceLimitState

class ChangeRemittanceLimitActivity :
    ChangeRemittanceLimitActivityBase(),
    ErrorDisplay, CommonDialogFragment.CallbackProvider {
    @Inject
    lateinit var screenTransitionListener: ScreenTransitionListener
    @Inject
    lateinit var navigator: SettingsNavigator

    private val viewModel: ChangeRemittanceLimitViewModel by viewModels()

    private val viewBinding: ChangeRemittanceLimitBinding by lazy {
        ChangeRemittanceLimitBinding.inflate(layoutInflater)
    }

    private val progressDialog by lazy {
        ProgressDialog(this, supportFragmentManager, false, null)
    }
    /**
     * The phone-auth result code is passed straight to this activity's caller and the activity
     * then closes, so the caller sees whatever code that screen returned.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            setResult(result.resultCode)
            finish()
        }

    // A new callback is handed out on every access
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag -> onDialogResult(which, tag) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)
        viewBinding.lifecycleOwner = this
        viewBinding.viewModel = viewModel

        // Every emitted loading value shows or dismisses one shared, lazily built progress dialog.
        viewModel.isLoading.observe(this) {
            if (it) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
        viewModel.errorEvent.observe(this) { handleError(it) }

        viewModel.phoneAuthEvent.observe(
            this,
            EventObserver<Intent> { resultLauncher.launch(it) }
        )
    }

    /**
     * Errors are shown here only while the view model is in ErrorState. In any other state the
     * event's content is not read at all.
     */
    private fun handleError(error: Event<Throwable>) {
        (viewModel.state as? RemittanceLimitState.ErrorState)?.let {
            error.contentIfNotHandled?.let { t ->
                handleError(this, t)
            }
        }
    }

    private fun onDialogResult(requestCode: Int, result: String?) {
        fun navigateBack() = runWithDefaultTransition { finish() }
        // Tags not listed here, including null, are ignored.
        when (result) {
            "TAG_DIALOG_MPP_RETRYABLE" -> {
                if (requestCode == DialogInterface.BUTTON_POSITIVE) {
                    // The retry runs in the view model's scope, so it is not tied to this
                    // activity's lifecycle.
                    viewModel.viewModelScope.launch {
                        viewModel.retryLastRequest()
                    }
                } else {
                    navigateBack()
                }
            }

            "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                navigateBack()
            }

            "TAG_DIALOG_RETRYABLE" -> {
                navigateBack()
            }
        }
    }

    override fun onAuthCodeExpired(throwable: ExpiredAuthCodeException) {
        showAuthCodeExpiredDialog(throwable)
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
