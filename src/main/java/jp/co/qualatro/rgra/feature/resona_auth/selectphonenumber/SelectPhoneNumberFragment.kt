/*
 * Runs the phone-number selection screen on an activity-scoped ResonaAuthViewModel. It requests
 * the list, rebuilds the rows whenever the model reports an update and shows a progress dialog
 * while loading. It also navigates or hands off completion and errors as events arrive. The
 * model's phoneNoError chooses both which error dialog is shown and how its button result is
 * handled, so logRetryable, showMppRetryable and callback must stay in step. Back presses are
 * swallowed.
 */
package jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog2.GenericDialog
import app.api.errors.BaseApiException
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthViewModel
import binding.FragmentSelectPhoneNumberBinding

class SelectPhoneNumberFragment : SelectPhoneNumberBaseFragment(),
    ErrorDisplay, CommonDialogFragment.CallbackProvider {

    /**
     * Shared with the activity, so data already fetched survives this fragment's view being
     * recreated.
     */
    private val viewModel by activityViewModels<ResonaAuthViewModel>()
    private var binding by autoCleared<FragmentSelectPhoneNumberBinding>()
    private var adapter by autoCleared<SelectPhoneNumberAdapter>()
    private var progress by autoCleared<ProgressDialog>()

    /**
     * Shows the exception's title and message in a GenericDialog owned by the receiver.
     */
    override fun LifecycleOwner.showGenericAlert(throwable: BaseApiException) {
        GenericDialog.show(this, throwable.msgTitle, throwable.message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Swallows the back press on this screen.
        requireActivity().onBackPressedDispatcher.addCallback(this) {}
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Built per view with viewLifecycleOwner, so it is recreated together with the binding.
        progress = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        binding =
            FragmentSelectPhoneNumberBinding.inflate(inflater, container, false)
                .apply {
                    viewModel = this@SelectPhoneNumberFragment.viewModel
                    // Setting the lifecycle owner lets LiveData expressions in the layout update
                    // the view.
                    lifecycleOwner = viewLifecycleOwner
                }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Requests the list on every view creation, before any observers are attached.
        viewModel.getPhoneNoInfo()

        // Rows are built at once only when the shared model already holds numbers; otherwise the
        // first rows appear when phoneNoInfoUpdated fires.
        SelectPhoneNumberAdapter(viewModel, viewLifecycleOwner).also { adapter ->
            if (viewModel.phoneNoInfos.isNotEmpty()) adapter.buildItems()
            this.adapter = adapter

            binding.recyclerView.adapter = adapter
        }

        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver { destinationId ->
            findNavController().navigate(destinationId, null, null)
        })

        // Any state event re-fetches the list; the event's content is ignored.
        viewModel.stateEvent.observe(viewLifecycleOwner, EventObserver {
            viewModel.getPhoneNoInfo()
        })

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) progress.show() else progress.dismiss()
        }
        // Rebuilds every row from phoneNoInfos; the adapter's diff keeps unchanged rows in place.
        viewModel.phoneNoInfoUpdated.observe(viewLifecycleOwner) {
            adapter.buildItems()
        }

        viewModel.completeEvent.observe(viewLifecycleOwner, EventObserver(PhoneNumberSuccessHandler(this)))
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(PhoneNumberErrorHandler(this)))
    }

    /**
     * Routes results by phoneNoError, then dialog tag, then button. For List and Refresh, a
     * positive retry reloads the list and a negative one ends the flow. On the MPP retryable
     * dialog, any non-positive button ends the flow for List but only closes the dialog for
     * Refresh. Send never reloads: its retryable dialogs just close, and the MPP unretryable
     * dialog ends the flow. Unlisted combinations, such as an unretryable dialog during Send, do
     * nothing.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag ->
            when (viewModel.phoneNoError) {
                PhoneNoError.List -> when (tag) {
                    "TAG_DIALOG_RETRYABLE" -> when (which) {
                        DialogInterface.BUTTON_NEGATIVE -> finishFlow()
                        DialogInterface.BUTTON_POSITIVE -> viewModel.reloadPhoneNoList()
                    }

                    "TAG_DIALOG_UNRETRYABLE" -> finishFlow()
                    "TAG_DIALOG_MPP_RETRYABLE" -> when (which) {
                        DialogInterface.BUTTON_POSITIVE -> viewModel.reloadPhoneNoList()
                        else -> finishFlow()
                    }

                    "TAG_DIALOG_MPP_UNRETRYABLE" -> finishFlow()
                }

                PhoneNoError.Refresh -> when (tag) {
                    "TAG_DIALOG_RETRYABLE" -> when (which) {
                        DialogInterface.BUTTON_NEGATIVE -> finishFlow()
                        DialogInterface.BUTTON_POSITIVE -> viewModel.reloadPhoneNoList()
                    }

                    "TAG_DIALOG_UNRETRYABLE" -> finishFlow()
                    "TAG_DIALOG_MPP_RETRYABLE" -> when (which) {
                        DialogInterface.BUTTON_POSITIVE -> viewModel.reloadPhoneNoList()
                        else -> viewModel.onErrorDialogClosed()
                    }

                    "TAG_DIALOG_MPP_UNRETRYABLE" -> finishFlow()
                }

                PhoneNoError.Send -> when (tag) {
                    "TAG_DIALOG_RETRYABLE" -> viewModel.onErrorDialogClosed()
                    "TAG_DIALOG_MPP_RETRYABLE" -> viewModel.onErrorDialogClosed()
                    "TAG_DIALOG_MPP_UNRETRYABLE" -> finishFlow()
                }

                else -> {}
            }
        }

    /**
     * List and Refresh get the dialog variant with retry, Send gets the plain retryable dialog,
     * and None shows nothing.
     */
    override fun logRetryable(throwable: RetryableException) {
        when (viewModel.phoneNoError) {
            PhoneNoError.List -> showRetryableWithRetryDialog(throwable)

            PhoneNoError.Refresh -> showRetryableWithRetryDialog(throwable)

            PhoneNoError.Send -> showRetryableDialog(throwable)

            else -> {}
        }
    }

    /**
     * Same split as logRetryable for MPP errors: Send gets the plain dialog, List and Refresh the
     * variant with retry.
     */
    override fun LifecycleOwner.showMppRetryable(
        context: Context,
        throwable: MppRetryableException
    ) {
        when (viewModel.phoneNoError) {
            PhoneNoError.Send -> showMppRetryableDialog(requireContext(), throwable)

            PhoneNoError.List -> showMppRetryableWithRetry(requireContext(), throwable)

            PhoneNoError.Refresh -> showMppRetryableWithRetry(requireContext(), throwable)

            else -> {}
        }
    }

    /**
     * Marks the phone authentication as cancelled in the model first, then finishes the whole host
     * activity inside runWithExitTransition, not just this fragment.
     */
    private fun finishFlow() {
        viewModel.onCancelPhoneAuth()
        val activity = requireActivity()
        activity.runWithExitTransition {
            activity.finish()
        }
    }
}
