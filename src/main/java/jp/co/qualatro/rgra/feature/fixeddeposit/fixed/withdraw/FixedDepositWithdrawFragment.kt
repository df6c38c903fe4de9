/*
 * Fragment that shows the withdraw selection list for fixed deposits and is backed by the
 * activity-scoped FixedViewModel. onCreateView builds the adapter and binding. onViewCreated then
 * sets up LiveData observers that show progress, pass one-shot events to handlers, switch paging
 * on and off, and rebuild items after each load. Dialog results come back through callback, and
 * both the callback and showMppRetryable branch on viewModel.isCompleted.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

import analysis2.findNavController
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import app.api.errors.BaseApiException
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.ui.list.DividerItemDecoration
import app.ui.list.PaginationScrollListener
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import selection.ItemListSection as WithdrawAdapter
import app.databinding2.FixedDepositBaseBinding as FragmentFixedDepositWithdrawBinding
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.FixedViewModel

class FixedDepositWithdrawFragment : FixedDepositWithdrawBaseFragment(), CommonDialogFragment.CallbackProvider, ErrorDisplay {

    /**
     * Activity-scoped, so other fragments in this activity share the same instance, and it
     * outlives this fragment's view.
     */
    private val viewModel by activityViewModels<FixedViewModel>()

    /**
     * Assigned in each onCreateView before the binding uses it. It is internal so that other
     * classes in this module can reach it.
     */
    internal var adapter: WithdrawAdapter by autoCleared()

    private var binding: FragmentFixedDepositWithdrawBinding by autoCleared()

    /**
     * Built once for each fragment instance, unlike the adapter, and added to each new list view.
     * Its callback asks viewModel.loadNextPage for more rows.
     */
    private val loadStateAdapter = PaginationScrollListener(3) { viewModel.loadNextPage() }

    /**
     * Created for each view in onViewCreated because viewLifecycleOwner exists only once a view is
     * created; the first use is the loading observer in onViewCreated.
     */
    private var progressDialog: ProgressDialog by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads only on first creation, so a restore with saved state does not start a second load
        // on the shared view model.
        if (savedInstanceState == null) viewModel.loadWithdraw()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // adapterの生成
        adapter = WithdrawAdapter(viewModel)

        // The binding gets the view model and viewLifecycleOwner so that bound values follow the
        // view's lifecycle. The list gets the adapter, the dividers and the paging scroll
        // listener.
        binding = FragmentFixedDepositWithdrawBinding.inflate(inflater, container, false).apply {
            setViewModel(this@FixedDepositWithdrawFragment.viewModel)
            setLifecycleOwner(viewLifecycleOwner)
            with(listView) {
                setAdapter(this@FixedDepositWithdrawFragment.adapter)
                addItemDecoration(DividerItemDecoration())
                addOnScrollListener(loadStateAdapter)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Builds items at once from whatever the view model holds now. The loadedEvent observer
        // below rebuilds them after each load.
        adapter.buildItems()

        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again on the next onViewCreated.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading: Boolean ->
            if (isLoading) progressDialog.show() else progressDialog.dismiss()
        }

        // Each one-shot event goes to a handler built with this fragment. The handler names differ
        // from the event names: back goes to ConfirmHandler and select goes to
        // NavigateBackHandler.
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(ErrorDialogHandler(this)))
        viewModel.snackbar.observe(viewLifecycleOwner, EventObserver(PeriodSelectionHandler(this) ))
        viewModel.back.observe(viewLifecycleOwner, EventObserver(ConfirmHandler(this) ))
        viewModel.select.observe(viewLifecycleOwner, EventObserver(NavigateBackHandler(this) ))

        // The paging listener's enabled flag follows loadNextState.
        viewModel.loadNextState.observe(viewLifecycleOwner) { isLoading: Boolean ->
            loadStateAdapter.enabled = isLoading
        }

        viewModel.loadedEvent.observe(viewLifecycleOwner) { adapter.buildItems() }
    }

    /**
     * The getter builds a new ResultCallback on each access and chooses what to do by the dialog
     * tag. Unknown tags do nothing.
     */
    override val callback get() = CommonDialogFragment.ResultCallback { resultCode, tag ->
        when (tag) {
            "TAG_DIALOG_RETRYABLE" -> {
                // Once the view model is complete, a retryable error just leaves the screen.
                // Before that, onClickResolveError handles it.
                if (viewModel.isCompleted) {
                    findNavController().navigateUp()
                } else {
                    viewModel.onClickResolveError()
                }
            }
            "TAG_DIALOG_MPP_RETRYABLE" -> {
                if (viewModel.isCompleted) {
                    // After completion, RESULT_OK retries, and any other result code, such as a
                    // cancel, navigates up.
                    if (resultCode == Activity.RESULT_OK) {
                        viewModel.onClickRetry()
                    } else {
                        findNavController().navigateUp()
                    }
                } else {
                    viewModel.onClickResolveError()
                }
            }
            "TAG_DIALOG_UNRETRYABLE",
            "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                // Unretryable errors always leave the screen, whatever the result code or the
                // completion state.
                findNavController().navigateUp()
            }
        }
    }

    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        // Chooses the dialog variant by completion, matching the isCompleted branch that the
        // callback uses for TAG_DIALOG_MPP_RETRYABLE.
        if (viewModel.isCompleted) {
            showMppRetryableWithRetry(context, throwable)
        } else {
            showMppRetryableDialog(context, throwable)
        }
    }

    /**
     * Sends logRetryable to showRetryableDialog, so this call shows a dialog.
     */
    override fun logRetryable(throwable: RetryableException) = showRetryableDialog(throwable)
}
