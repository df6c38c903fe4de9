/*
 * Drives the confirmation step of a remittance limit change, using the view model that belongs to
 * the host activity. onViewCreated wires view model events to outcomes: authentication completion
 * goes to ConfirmObserveAction, success finishes with RESULT_OK, and back finishes with no result.
 * Loading and error events drive a progress dialog and error dialogs. An external phone
 * authentication screen reports through resultLauncher into onTrxResult, and dialog buttons return
 * through onDialogResult, which either retries the submit or leaves the screen.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import app.analytics2.ScreenTracker
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.Event
import app.dialog.EventObserver
import app.dialog.autoCleared
import androidx.lifecycle.asLiveData
import app.selbetra.ChangeRemittanceLimitBinding3 as FragmentConfirmRemittanceLimitBinding
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.common.util.TextCallback
import jp.co.qualatro.rgra.feature.settings.top.SettingsNavigator
import kotlinx.coroutines.launch
import app.remittance2.RemittanceLimitState

class ConfirmRemittanceLimitFragment :
    ConfirmRemittanceLimitFragmentBase(),
    ErrorDisplay, CommonDialogFragment.CallbackProvider, TextCallback {

    @Inject
    lateinit var screenTracker: ScreenTracker

    @Inject
    lateinit var navigator: SettingsNavigator

    /**
     * Scoped to the host activity and built with that activity's factory, so this fragment and
     * every other user in the same activity share one instance and its state.
     */
    private val viewModel: ChangeRemittanceLimitViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory }
    )

    private var binding: FragmentConfirmRemittanceLimitBinding by autoCleared()

    /**
     * Bound to the view lifecycle and built in onViewCreated, so the dialog is created only after
     * the view exists.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConfirmRemittanceLimitBinding.inflate(inflater, container, false).apply {
            setViewModel(this@ConfirmRemittanceLimitFragment.viewModel)
            // Ties binding expressions to the view lifecycle, so observation stops when the view
            // is destroyed even if the fragment stays.
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    /**
     * Created as a property initializer because result launchers must be registered before the
     * fragment reaches STARTED.
     */
    internal val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onTrxResult(it) }

    // A new callback is handed out on every access
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag -> onDialogResult(which, tag) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)

        // This is the opposite condition to the host activity: errors are shown here only while
        // the state is not ErrorState. The inner two-argument call resolves to ErrorDisplay's
        // handleError, not to this local function.
        fun handleError(error: Event<Throwable>) {
            if (viewModel.state !is RemittanceLimitState.ErrorState) {
                error.contentIfNotHandled?.let { t ->
                    handleError(requireContext(), t)
                }
            }
        }

        viewModel.authCompleted.observe(viewLifecycleOwner, EventObserver<Unit> {
            ConfirmObserveAction(this)(it)
        })

        // successResult finishes immediately with RESULT_OK and no exit transition.
        // backEvent finishes without setting any result.
        viewModel.successResult.observe(viewLifecycleOwner, EventObserver<Unit> {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        })

        viewModel.backEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            requireActivity().finish()
        })

        viewModel.isLoading.asLiveData().observe(viewLifecycleOwner) {
            if (it) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }

        viewModel.errorEvent.observe(viewLifecycleOwner) { handleError(it) }
    }

    /**
     * RESULT_OK completes authentication with the transaction id, RESULT_CANCELED cancels it, and
     * 2 closes the screen; any other code is ignored. Both view model calls run in the view
     * model's scope, which belongs to the activity rather than to this fragment's view.
     */
    private fun onTrxResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // A RESULT_OK without the keyTrxId extra throws IllegalStateException with the
                // message "TrxId not found".
                val trxId = checkNotNull(result.data?.getStringExtra("keyTrxId")) {
                    "TrxId not found"
                }
                viewModel.viewModelScope.launch {
                    viewModel.completePhoneAuthentication(trxId = trxId)
                }
            }
            Activity.RESULT_CANCELED -> {
                viewModel.viewModelScope.launch {
                    viewModel.cancelPhoneAuthentication()
                }
            }
            2 -> {
                navigateBack()
            }
        }
    }

    /**
     * Both retryable tags retry whichever button was pressed, while the javaClass tag closes the
     * screen only on the positive button. Only the unretryable tag sets result code 2 before
     * leaving.
     */
    private fun onDialogResult(requestCode: Int, result: String?) {
        when (result) {
            "TAG_DIALOG_UNRETRYABLE" -> {
                requireActivity().setResult(2)
                navigateBack()
            }
            "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                navigateBack()
            }

            "TAG_DIALOG_MPP_RETRYABLE",
            "TAG_DIALOG_RETRYABLE" -> {
                viewModel.viewModelScope.launch {
                    viewModel.retrySubmit()
                }
            }
            "javaClass" -> {
                if (requestCode == DialogInterface.BUTTON_POSITIVE) {
                    navigateBack()
                }
            }
        }
    }

    /**
     * The tag is ignored: every text callback reports RESULT_OK and leaves with the exit
     * transition.
     */
    override fun onResult(tag: String) {
        requireActivity().setResult(Activity.RESULT_OK)
        navigateBack()
    }

    override fun LifecycleOwner.showMppRetryableDialog(context: Context, throwable: MppRetryableException) {
        showMppRetryableWithRetry(context, throwable)
    }

    override fun LifecycleOwner.showRetryableDialog(throwable: RetryableException) {
        showRetryableWithRetryDialog(throwable)
    }

    /**
     * Unlike the successResult and backEvent observers, this finishes inside
     * runWithExitTransition.
     */
    private fun navigateBack() {
        val activity = requireActivity()
        activity.runWithExitTransition { activity.finish() }
    }
}
