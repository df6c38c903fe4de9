/*
 * Shows the list of trading purposes, backed by a view model shared with the activity.
 * onCreateView creates the adapter and binding. onViewCreated then observes close and finish
 * events and starts two collectors tied to the view lifecycle. Purpose changes rebuild the
 * adapter's rows, and emitted resource ids open URLs.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.purposes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.binding.spinner.FabRecyclerBinding as FragmentSelectPurposeBinding
import jp.co.qualatro.rgra.feature.tradingstatus.R
import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.ui.list.DividerItemDecoration
import analysis2.findNavController
import app.dialog.AndroidUtils
import app.dialog.EventObserver
import app.dialog.autoCleared

/**
 * Displays a list of purposes of trading.
 */
class SelectPurposeFragment : HiltSelectPurposeFragment() {
    /**
     * Activity-scoped, so other screens of the same activity share this state.
     */
    internal val viewModel: TradingStatusViewModel by activityViewModels()

    private var binding by autoCleared<FragmentSelectPurposeBinding>()
    /**
     * Assigned in onCreateView, so every later callback and collector here reads a value already
     * set.
     */
    internal var adapter by autoCleared<PurposeAdapter>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A fresh adapter per view, filled at once from the view model's current purposes.
        adapter = PurposeAdapter(viewModel)
        binding = FragmentSelectPurposeBinding.inflateFabRecycler(inflater, container, false)
        binding.setViewModel(viewModel)
        // Lets bound data in the layout follow the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.list.adapter = adapter
        binding.list.addItemDecoration(DividerItemDecoration())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.getCloseEvents().observe(
            viewLifecycleOwner,
            EventObserver { findNavController().popBackStack() },
        )
        // The floating button (enabled once a purpose is chosen) goes on to the occupations.
        viewModel.getFinishEvents().observe(
            viewLifecycleOwner,
            EventObserver(ShowDialogLambda(this)),
        )

        val purposeItemsFlow: Flow<List<PurposeItem>> = viewModel.getPurposeItemsFlow()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The emitted list is ignored, and each emission rebuilds all rows from
                // getPurposes(). After a restart from stopped, collecting starts again and
                // rebuilds once more.
                purposeItemsFlow.collect(FlowCollector { adapter.rebuildItems() })
            }
        }

        val detailsFlow: Flow<Int> = viewModel.getDetailsFlow()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                detailsFlow.collect(FlowCollector {
                    // Each value is a string resource id holding the URL to open.
                    AndroidUtils.openUrlFromResource(requireContext(), it)
                })
            }
        }
    }
}

/** The adapter and view model of [fragment], for the extracted collectors and lambdas. */
internal fun adapterOf(fragment: SelectPurposeFragment): PurposeAdapter = fragment.adapter

internal fun viewModelOf(fragment: SelectPurposeFragment): TradingStatusViewModel = fragment.viewModel
