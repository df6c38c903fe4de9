/*
 * Drives the address search screen by binding the activity-wide UpdateAddressViewModel and a
 * fragment-scoped SearchAddressViewModel to one layout. Search results, loading flags and one-off
 * events from the search view model feed a list adapter, a progress dialog and handler objects.
 * Back presses go to updateViewModel.navigateBack, and its navigateBackEvent is handled by
 * EnterAddressCloseHandler. Errors reach the ErrorDisplay hooks as dialogs whose tags the dialog
 * callback reads later, either to retry the search or to finish the activity. The adapter and
 * progress dialog are rebuilt in each onCreateView, and onViewCreated relies on both being
 * present.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import addresssearch.AddressSearchSection as AddressAdapter
import app.address.Address
import dagger.hilt.android.AndroidEntryPoint
import app.databinding3.AddressSearchBinding as FragmentEnterAddressBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.Event
import app.dialog.EventObserver
import app.dialog.autoCleared
import util.setupPasswordField as configureInput
import app.api.errors.BaseApiException
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import app.ui.list.DividerItemDecoration
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.misc.updaddress.searchaddress.SearchAddressViewModel
import searchaddress.SearchAddressState

@AndroidEntryPoint
class EnterAddressFragment : HiltEnterAddressFragment(), ErrorDisplay,
    CommonDialogFragment.CallbackProvider {

    /**
     * ViewModel used to access another screens, uses activity view model store
     */
    internal val updateViewModel: UpdateAddressViewModel by activityViewModels()

    /**
     * Scoped to this fragment, unlike updateViewModel, so its search state is dropped together
     * with the fragment.
     */
    private val searchViewModel: SearchAddressViewModel by viewModels()

    /**
     * Created with each view because it is bound to viewLifecycleOwner, which is replaced whenever
     * the view is recreated.
     */
    private var progressDialog by autoCleared<ProgressDialog>()

    private var binding by autoCleared<FragmentEnterAddressBinding>()

    private var adapter by autoCleared<AddressAdapter>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Built before the binding because the list below is given this adapter, which also holds
        // the search view model.
        adapter = AddressAdapter(searchViewModel)
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        return FragmentEnterAddressBinding.inflate(inflater, container, false).also {
            this.binding = it
            it.lifecycleOwner = viewLifecycleOwner
            it.setUpdateViewModel(updateViewModel)
            it.setSearchViewModel(searchViewModel)
            it.addressList.addItemDecoration(DividerItemDecoration())
            it.addressList.adapter = adapter
        }.root
    }

    /**
     * A new callback is built on each access and the request code is ignored, so only the tag
     * decides. Both retryable tags rerun the search through retry, both unretryable tags finish
     * the activity behind an exit transition, and any other tag does nothing.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { _, tag ->
            when (tag) {
                "TAG_DIALOG_MPP_RETRYABLE"
                , "TAG_DIALOG_RETRYABLE" -> searchViewModel.retry()
                "TAG_DIALOG_MPP_UNRETRYABLE"
                , "TAG_DIALOG_UNRETRYABLE" -> requireActivity().run {
                    runWithExitTransition(FinishActivityAction(this))
                }

                else -> Unit
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Replaces system back for as long as the view lifecycle lasts, so back goes through the
        // view model instead of popping the fragment directly.
        with(requireActivity().onBackPressedDispatcher) {
            addCallback(viewLifecycleOwner) {
                updateViewModel.navigateBack()
            }
        }
        with(updateViewModel) {
            navigateBackEvent.observe(
                viewLifecycleOwner,
                EventObserver(EnterAddressCloseHandler(this@EnterAddressFragment))
            )
        }
        with(searchViewModel) {
            addresses.observe(viewLifecycleOwner) { onAddressesChanged(it) }
            isLoading.observe(viewLifecycleOwner) { onLoadingChanged(it) }
            noAddressLinkEvent.observe(
                viewLifecycleOwner,
                EventObserver(EnterAddressNoAddressLinkHandler(this@EnterAddressFragment))
            )
            resultEvent.observe(
                viewLifecycleOwner,
                EventObserver(EnterAddressResultHandler(this@EnterAddressFragment))
            )
            // onErrorEvent first checks the search state before it reads the event.
            errorEvent.observe(viewLifecycleOwner) { onErrorEvent(it) }
        }
        binding.postCodeInput.configureInput()
    }

    /**
     * Shows the error only while the search state is Error or Loaded.UpdateError. In any other
     * state getContentIfNotHandled is never called, so the event's content stays unread.
     */
    private fun <T : Throwable> onErrorEvent(event: Event<T>) {
        val searchState = searchViewModel.getState()
        if (searchState is SearchAddressState.Error ||
            searchState is SearchAddressState.Loaded.UpdateError
        ) {
            event.getContentIfNotHandled()?.let {
                handleError(requireContext(), it)
            }
        }
    }

    private fun onAddressesChanged(addresses: List<Address>) =
        adapter.showAddresses(addresses)

    /**
     * Each loading change shows or dismisses the one dialog created for the current view.
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            progressDialog.show()
        } else {
            progressDialog.dismiss()
        }
    }

    override fun LifecycleOwner.showMppRetryable(
        context: Context,
        throwable: MppRetryableException
    ) {
        showMppRetryableDialog(context, throwable)
    }

    /**
     * This tag matches the unretryable branch of callback, so a result from this dialog finishes
     * the activity.
     */
    override fun LifecycleOwner.showUnretryable(throwable: BaseApiException) {
        CommonDialogFragment.showInLifecycle(this, throwable.msgTitle, throwable.message, positiveLabel = R.string.commonDialog_btnOk, tag = "TAG_DIALOG_UNRETRYABLE")
    }

    /**
     * Delegates to showRetryableDialog, so a retryable error is shown as a dialog and not only
     * recorded.
     */
    override fun logRetryable(throwable: RetryableException) = showRetryableDialog(throwable)
}
