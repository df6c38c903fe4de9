/*
 * Shows the top screen's list, backed by the activity-scoped view model that the host activity can
 * share. onCreateView builds the adapter and binding and wires them to that view model.
 * onViewCreated then drives a progress dialog from loadingVisible and routes five event streams to
 * handler objects that receive this fragment. Binding and adapter are autoCleared, so they exist
 * only while the view does. A RESULT_OK from a launched activity asks the view model to reload.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.databinding2.FixedDepositTopBinding
import app.ui.list.DividerItemDecoration
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import kotlinx.coroutines.launch
import recycler.FixedDepositTopAdapter

class FixedDepositTopFragment : FixedDepositTopFragmentBase() {
    /**
     * Scoped to the host activity, so a FixedDepositTopActivity host gets its own viewModels()
     * instance here.
     */
    internal val viewModel: FixedDepositTopViewModel by activityViewModels()

    private var binding: FixedDepositTopBinding by autoCleared()

    /**
     * Internal so the event handlers given this fragment can reach the adapter.
     */
    internal var adapter: FixedDepositTopAdapter by autoCleared()

    lateinit var router: FixedDepositNavigator

    /**
     * Never read before onViewCreated swaps it, which keeps viewLifecycleOwner from being touched
     * before a view exists.
     */
    private var progressDialogLazy =
        lazy {
            ProgressDialog(
                viewLifecycleOwner,
                childFragmentManager,
                true,
                null,
            )
        }

    /**
     * Registered as a field initializer, so registration happens during fragment creation, as
     * registerForActivityResult requires.
     */
    internal val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            handleActivityResult(this, it)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val recyclerViewAdapter =
            FixedDepositTopAdapter(
                viewModel,
            ).also {
                adapter = it
            }
        val fragmentBinding = FixedDepositTopBinding.inflate(inflater, group, false)
        fragmentBinding.setViewModel(viewModel)
        // Lets data-bound LiveData expressions update with the view's lifecycle instead of the
        // fragment's.
        fragmentBinding.lifecycleOwner = viewLifecycleOwner

        fragmentBinding.recyclerView.adapter = recyclerViewAdapter

        fragmentBinding.recyclerView.addItemDecoration(DividerItemDecoration())

        binding = fragmentBinding

        return fragmentBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Replaced for each new view so the dialog binds to the current view lifecycle and child
        // manager, not a destroyed one.
        progressDialogLazy = lazy { ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null) }
        // The dialog is created lazily on the first emission. True shows it, false dismisses it.
        viewModel.loadingVisible.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                progressDialogLazy.value.show()
            } else {
                progressDialogLazy.value.dismiss()
            }
        }

        // Each stream is observed with the view lifecycle, so handlers stop receiving events once
        // the view is destroyed.
        viewModel.retryEvents.observe(
            viewLifecycleOwner,
            EventObserver(FinishHandler(this)),
        )

        viewModel.depositsEvents.observe(
            viewLifecycleOwner,
            EventObserver(RefreshHandler(this)),
        )

        viewModel.completionEvents.observe(
            viewLifecycleOwner,
            EventObserver(ModelRefreshHandler(this)),
        )

        viewModel.contentEvents.observe(
            viewLifecycleOwner,
            EventObserver(SelectedAccountHandler(this)),
        )

        viewModel.accountTypeEvents.observe(
            viewLifecycleOwner,
            EventObserver(AccountTypeSelectionHandler(this)),
        )
    }

    companion object {
        private fun handleActivityResult(
            fragment: FixedDepositTopFragment,
            result: ActivityResult,
        ) {
            // Only RESULT_OK triggers a reload; canceled or other results are ignored.
            when (result.resultCode) {
                Activity.RESULT_OK -> {
                    fragment.viewModel.viewModelScope.launch {
                        fragment.viewModel.needsReload()
                    }
                }
            }
        }
    }
}
