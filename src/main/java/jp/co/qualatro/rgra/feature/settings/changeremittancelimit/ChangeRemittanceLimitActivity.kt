/*
 * Hosts the remittance limit change screen. It binds the layout to an activity-scoped
 * ChangeRemittanceLimitViewModel and turns the view model's loading flag, error events and phone
 * authentication events into a progress dialog, error dialogs and a PhoneAuthHandler call. Dialog
 * buttons return through the callback property into onDialogResult, which either retries through
 * retryCoroutine or finishes with the default transition. A screen started through resultLauncher
 * also ends this activity and passes on its result code.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import app.analytics2.ScreenTransitionListener
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.Event
import app.dialog.EventObserver
import app.selbetra.ChangeRemittanceLimitBinding
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition
import jp.co.qualatro.rgra.feature.settings.top.SettingsNavigator
import jp.co.qualatro.rgra.common.util.PhoneAuthAvailability
import kotlinx.coroutines.launch
import app.remittance2.RemittanceLimitState

class ChangeRemittanceLimitActivity :
    ChangeRemittanceLimitActivityBase(),
    ErrorDisplay, CommonDialogFragment.CallbackProvider {
    @Inject
    lateinit var destinationChangedListener: ScreenTransitionListener
    @Inject
    lateinit var router: SettingsNavigator

    private val viewModel: ChangeRemittanceLimitViewModel by viewModels()

    internal val viewBinding: ChangeRemittanceLimitBinding by lazy {
        ChangeRemittanceLimitBinding.inflate(layoutInflater)
    }

    private val progressDialog by lazy {
        ProgressDialog(this, supportFragmentManager, false, null)
    }
    /**
     * Registered as a property initializer so it exists before the activity starts. Only the
     * returned result code is forwarded to this activity's caller, not the returned Intent data.
     * This activity finishes whatever the code is.
     */
    internal val resultLauncher: ActivityResultLauncher<Intent?> =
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
        viewBinding.setViewModel(viewModel)

        viewModel.isLoading.asLiveData().observe(this) {
            if (it) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
        viewModel.errorEvent.observe(this) { handleError(it) }

        // A non-null availability value goes to a new PhoneAuthHandler for this activity; a null
        // value is ignored.
        viewModel.phoneAuthAvailability.observe(
            this,
            EventObserver<PhoneAuthAvailability?> { it?.let(PhoneAuthHandler(this)) }
        )
    }

    /**
     * Errors are shown only while the view model's state is ErrorState. The inner two-argument
     * call resolves to ErrorDisplay's handleError, with this activity as context.
     */
    private fun handleError(error: Event<Throwable>) {
        (viewModel.state as? RemittanceLimitState.ErrorState)?.let {
            error.contentIfNotHandled?.let { t ->
                handleError(this, t)
            }
        }
    }

    /**
     * requestCode receives the pressed button id. Only the positive button on the MPP retryable
     * dialog retries. Every other handled tag, and the other buttons on that dialog, close the
     * screen. Unknown tags are ignored.
     */
    private fun onDialogResult(requestCode: Int, result: String?) {
        fun navigateBack() = runWithDefaultTransition { finish() }
        when (result) {
            "TAG_DIALOG_MPP_RETRYABLE" -> {
                if (requestCode == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.viewModelScope.launch {
                        retryCoroutine(viewModel)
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

    companion object {
        const val REQUEST_CODE = 0
    }
}
