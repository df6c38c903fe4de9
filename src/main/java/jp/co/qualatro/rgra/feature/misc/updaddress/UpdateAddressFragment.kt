/*
 * Entry screen of the address update flow. When the view model reports whether submitting is
 * possible, it either starts the external flow through the injected router or moves to the
 * unavailable screen. The flow's result leads to the complete screen or closes the activity.
 * Errors arrive as one-shot events for the error handler, whose dialogs report back through the
 * callback. A progress dialog follows the processing state.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared

internal class UpdateAddressFragment : HiltUpdateAddressFragment(), ErrorDisplay,
                                       CommonDialogFragment.CallbackProvider {

    @Inject
    lateinit var router: UpdateAddressRouter

    /**
     * Scoped to the activity, so flags such as the auth-started flag outlive this fragment's view
     * being recreated.
     */
    private val viewModel by activityViewModels<UpdateAddressViewModel>()
    private var progress by autoCleared<ProgressDialog>()

    /**
     * Registered as a property initializer because AndroidX requires launchers to be registered
     * before the fragment is created; any result other than OK, a cancel included, closes the
     * activity.
     */
    private val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                findNavController().navigate(R.id.borrowing_destination_complete)
            } else {
                closeScreen()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built in each onCreateView with the child fragment manager, so it is rebuilt whenever
        // the view is.
        progress = ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null)
        return inflater.inflate(R.layout.fragment_update_address, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.isSubmitEnabled.observe(viewLifecycleOwner) { available ->
            if (available) {
                // Launch the external flow only once
                if (!viewModel.isAuthStarted) {
                    // Set before launching, so a true value re-delivered after the view is
                    // recreated does not start the flow a second time.
                    viewModel.isAuthStarted = true
                    router.launchForResult(requireActivity(), intentLauncher)
                }
            } else {
                findNavController().navigate(R.id.borrowing_destination_unavailable_address_phone_no)
            }
        }

        viewModel.errorEvent.observe(viewLifecycleOwner,
                                      EventObserver(UpdateAddressErrorHandler(this@UpdateAddressFragment)))
        viewModel.isProcessing.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                progress.show()
            } else {
                progress.dismiss()
            }
        }
    }

    /**
     * Callback to receive dialog result
     */
    override val callback: CommonDialogFragment.ResultCallback get() = CommonDialogFragment.ResultCallback { result, tag ->
        when (tag) {
            "TAG_DIALOG_MPP_RETRYABLE" -> {
                // OK on the retryable dialog resubmits through the view model; any other result
                // closes the activity.
                if (result == Activity.RESULT_OK) {
                    viewModel.submit()
                } else {
                    closeScreen()
                }
            }
            "TAG_DIALOG_MPP_UNRETRYABLE",
            "TAG_DIALOG_UNRETRYABLE",
            "TAG_DIALOG_RETRYABLE" -> closeScreen()
        }
    }

    /**
     * Close this screen while handling transition animation
     */
    private fun closeScreen() {
        val activity = requireActivity()
        activity.runWithDefaultTransition {
            activity.finish()
        }
    }

}
