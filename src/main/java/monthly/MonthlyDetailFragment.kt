/*
 * The layout gets the activity-wide detail view model and this page's monthly view model, and its
 * list is a WithdrawalDetailsSection over the monthly one. Once the view exists, the first load
 * starts and every emptyState emission rebuilds the list's items. When the activity's loading flow
 * turns false, the page's refreshing mark is cleared, and error events go to handleError. The page
 * supplies its own Hilt component and wraps the default view-model factory through
 * SavedStateFactories.
 */
package monthly

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.AnalysisDetailBinding3
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.withdrawal.ui.WithdrawalDetailsSection
import belvonix.LoadDetailsCoroutine
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailViewModel
import jp.co.qualatro.rgra.feature.top.analysis.details.list.AnalysisDetailMonthlyViewModel
import kotlinx.coroutines.launch
import viewmodel.SavedStateFactories

/**
 * One month's page of the analysis detail screen: the category's statements of the month
 * ("KEY_MONTHLY_DATA" in its arguments) under the screen's header, pulled down to refresh the screen.
 */
class MonthlyDetailFragment : Fragment(), ErrorDisplay, GeneratedComponentManager<Any> {

    /**
     * Created on first use, when generatedComponent is first called.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    private val viewModel by viewModels<AnalysisDetailMonthlyViewModel>()

    /**
     * Scoped to the activity, so every month page shares one header view model and one loading
     * flow.
     */
    private val detailViewModel by activityViewModels<AnalysisDetailViewModel>()

    private val section by lazy { WithdrawalDetailsSection(viewModel) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        SavedStateFactories.createFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        AnalysisDetailBinding3.inflate(inflater, container, false).also {
            // The view's lifecycle owns the layout's observers, so they stop when the view is
            // destroyed even though the fragment lives on.
            it.lifecycleOwner = viewLifecycleOwner
            it.setViewModel(detailViewModel)
            it.setMonthlyViewModel(viewModel)
            it.recyclerView.adapter = section
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The month's first page (a page already loaded stays: only an idle list takes Idle).
        viewLifecycleOwner.lifecycleScope.launch { LoadDetailsCoroutine(viewModel) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and starts anew on each return; the emitted value
            // itself is ignored, and each emission just rebuilds the items.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.emptyState.collect { section.buildItems() }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The pull-to-refresh mark goes when the screen's months have loaded again.
                detailViewModel.loadingFlow.collect { if (!it) viewModel.refreshing.value = false }
            }
        }
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { handleError(this, requireContext(), it) })
    }
}
