/*
 * Fragment for choosing an occupation. It lists rows through an adapter backed by the
 * activity-scoped view model, pops itself on close events, and hands finish events to an error
 * snackbar observer. While its view is at least started, each occupation list emission rebuilds
 * every row, while each details emission only rebinds the existing rows.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.occupations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.ui.list.DividerItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusViewModel
import app.binding.spinner.FabListBinding as FragmentSelectOccupationBinding
import kotlinx.coroutines.launch
import analysis2.findNavController

@AndroidEntryPoint
class SelectOccupationFragment : HiltSelectOccupationFragment() {
    private val viewModel: TradingStatusViewModel by activityViewModels()

    private var binding: FragmentSelectOccupationBinding by autoCleared()

    private var adapter: OccupationsAdapter by autoCleared()

    /**
     * Exposes the fragment's current adapter to code outside it.
     */
    companion object {
        /** The adapter that the extracted collectors rebuild. */
        fun adapterOf(fragment: SelectOccupationFragment): OccupationsAdapter = fragment.adapter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A fresh adapter is made for each view and builds its first rows here from the view
        // model.
        adapter = OccupationsAdapter(viewModel)
        return FragmentSelectOccupationBinding.inflateFabList(inflater, container, false).also {
            binding = it
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = viewLifecycleOwner
            binding.list.adapter = adapter
            binding.list.addItemDecoration(DividerItemDecoration())
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.getCloseEvents().observe(viewLifecycleOwner, EventObserver { findNavController().navigateUp() })
        // Finish events (the floating button, enabled once an occupation is chosen) go on to the
        // register screen, while close events only pop this screen.
        viewModel.getFinishEvents().observe(viewLifecycleOwner, EventObserver(ShowErrorSnackbar(this)))

        val occupationsFlow = viewModel.getOccupationItemsFlow()
        val occupationsOwner = viewLifecycleOwner
        occupationsOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on return, so this collector never touches the adapter while stopped.
            occupationsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                occupationsFlow.collect { adapter.buildItems() }
            }
        }

        val detailsFlow = viewModel.getDetailsFlow()
        val detailsOwner = viewLifecycleOwner
        detailsOwner.lifecycleScope.launch {
            detailsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // notifyDataSetChanged rebinds every current row without rebuilding the item list.
                detailsFlow.collect { adapter.notifyDataSetChanged() }
            }
        }
    }
}
