/*
 * Drives the address confirmation screen, which shares UpdateAddressViewModel with its host
 * activity and reacts to that model's LiveData events. A password request arrives as an Intent
 * through passwordInputEvent and is launched with passwordLauncher, and the returned password goes
 * back to executeUpdateAddress. Dialog results come back through callback and onResult, which
 * retry, re-enable clicks or close the activity. Back presses are routed to viewModel.showDialog,
 * so a confirm dialog appears instead of the screen closing.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import address.store.CheckAvailabilityState as UpdateAddressState
import app.analytics2.ScreenTracker
import app.dialog2.showConfirmDialog
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.common.util.TextCallback
import app.databinding3.UpdateAddressFormBinding as FragmentConfirmAddressBinding
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressRouter as Navigator

class ConfirmAddressFragment :
    HiltConfirmAddressFragment(),
    CommonDialogFragment.CallbackProvider,
    TextCallback,
    ErrorDisplay {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var router: Navigator

    @Inject
    lateinit var screenTracker: ScreenTracker

    private var binding: FragmentConfirmAddressBinding by autoCleared()
    internal val viewModel: UpdateAddressViewModel by activityViewModels()
    /**
     * Created in onViewCreated because viewLifecycleOwner exists only once the view is created.
     */
    private lateinit var progressDialog: ProgressDialog
    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is started. RESULT_OK needs a KEY_PASSWORD extra, or requireNotNull
     * throws; code 1000 closes the activity; any other code, a cancel included, only re-enables
     * clicks so the user can try again.
     */
    internal val passwordLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val password: String = requireNotNull(result.data?.getStringExtra(KEY_PASSWORD))
                viewModel.executeUpdateAddress(password)
            }

            1000 -> finishWithResult()
            else -> viewModel.setClicksDisabled(false)
        }
    }

    /**
     * Closes the host activity inside runWithExitTransition but sets no result itself, so a caller
     * that needs RESULT_OK must set it first, as onResult does.
     */
    private fun finishWithResult() {
        with(requireActivity()) {
            runWithExitTransition {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this ties the callback to the fragment's lifecycle, so back presses are
        // intercepted only while it is active and lead to the confirm dialog through
        // showDialogEvent.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.showDialog()
        }
    }

    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag ->
            when (tag) {
                // Retry dialogs re-enable clicks before retrying; tags not listed here are
                // ignored.
                TAG_DIALOG_RETRYABLE, TAG_DIALOG_MPP_RETRYABLE -> {
                    viewModel.setClicksDisabled(false)
                    viewModel.retryUpdateAddress()
                }

                TAG_DIALOG_UNRETRYABLE, TAG_DIALOG_MPP_UNRETRYABLE -> finishWithResult()

                "javaClass" -> {
                    // Only the positive button closes the screen; other buttons leave it open.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        finishWithResult()
                    }
                }
            }
        }

    override fun onResult(tag: String) {
        // The result is set before finishing so the caller receives RESULT_OK.
        requireActivity().setResult(Activity.RESULT_OK)
        finishWithResult()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentConfirmAddressBinding.inflate(inflater, container, false).also {
            binding = it
            // With viewLifecycleOwner, the bound LiveData stops updating once the view is
            // destroyed.
            binding.lifecycleOwner = viewLifecycleOwner
            binding.setViewModel(viewModel)
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        // Observers use viewLifecycleOwner so they are removed with the view and not added twice
        // when it is recreated.
        viewModel.navigateBackEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            findNavController().popBackStack()
        })
        viewModel.showDialogEvent.observe(viewLifecycleOwner, EventObserver<Unit> {
            showConfirmDialog(this)
        })

        // Errors are only shown here while the address check result is on screen
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer { event ->
            if (viewModel.currentState is UpdateAddressState.UpdError) {
                // getContentIfNotHandled is reached only in UpdError, so an error event emitted in
                // any other state is not read here.
                event.getContentIfNotHandled()?.let { error ->
                    handleError(requireContext(), error)
                }
            }
        })

        viewModel.finishScreenEvent.observe(viewLifecycleOwner, EventObserver(ConfirmAddressDialogHandler(this)))
        viewModel.isLoading.observe(viewLifecycleOwner, Observer {
            if (it) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        })
        // The launched Intent's result returns through passwordLauncher above.
        viewModel.passwordInputEvent.observe(viewLifecycleOwner, EventObserver<Intent> { intent ->
            passwordLauncher.launch(intent)
        })
    }

    /**
     * The tags identify dialogs in callback; KEY_PASSWORD is the result extra holding the entered
     * password.
     */
    companion object {
        private const val KEY_PASSWORD: String = "KEY_PASSWORD"
        private const val TAG_DIALOG_RETRYABLE: String = "TAG_DIALOG_RETRYABLE"
        private const val TAG_DIALOG_UNRETRYABLE: String = "TAG_DIALOG_UNRETRYABLE"
        private const val TAG_DIALOG_MPP_RETRYABLE: String = "TAG_DIALOG_MPP_RETRYABLE"
        private const val TAG_DIALOG_MPP_UNRETRYABLE: String = "TAG_DIALOG_MPP_UNRETRYABLE"
    }
}
