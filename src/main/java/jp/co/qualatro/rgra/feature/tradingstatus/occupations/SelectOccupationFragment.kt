package jp.co.qualatro.rgra.feature.tradingstatus.occupations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.ui.list.DividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusViewModel
import jp.co.qualatro.rgra.feature.tradingstatus.databinding.FragmentSelectOccupationBinding
import kotlinx.coroutines.launch
import analysis2.findNavController

@AndroidEntryPoint
class SelectOccupationFragment : Fragment() {
    private val viewModel: TradingStatusViewModel by activityViewModels()

    private var binding: FragmentSelectOccupationBinding by autoCleared()

    private var adapter: OccupationsAdapter by autoCleared()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The adapter builds its rows in its constructor, so the view model's occupations are read
        // at this point.
        adapter = OccupationsAdapter(viewModel)
        return FragmentSelectOccupationBinding.inflate(inflater, container, false).also {
            binding = it
            binding.viewModel = viewModel
            binding.lifecycleOwner = viewLifecycleOwner
            binding.list.adapter = adapter
            binding.list.addItemDecoration(DividerItemDecoration())
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.closeEvents.observe(viewLifecycleOwner, EventObserver { findNavController().navigateUp() })
        // Finish events end the whole activity, while close events only pop this screen.
        viewModel.finishEvents.observe(viewLifecycleOwner, EventObserver { requireActivity().finish() })

        val occupationsFlow = viewModel.occupationsFlow
        val occupationsOwner = viewLifecycleOwner
        occupationsOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return.
            // Each emission rebuilds the full item list.
            occupationsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                occupationsFlow.collect { adapter.buildItems() }
            }
        }

        val detailsFlow = viewModel.detailsFlow
        val detailsOwner = viewLifecycleOwner
        detailsOwner.lifecycleScope.launch {
            detailsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Details changes keep the current items and only rebind every row.
                detailsFlow.collect { adapter.notifyDataSetChanged() }
            }
        }
    }
}
