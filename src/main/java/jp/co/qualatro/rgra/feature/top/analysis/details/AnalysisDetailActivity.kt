/*
 * Hosts a tabbed pager of analysis graphs and wires a view model's flows to the pager adapter, a
 * progress dialog, a title popup and finishing the screen. Each flow is collected in its own
 * coroutine that starts when the activity reaches STARTED and is cancelled when it drops below it,
 * so updates arrive only while the screen is visible. Errors from the view model go through
 * showError into the shared error handling. The dialog callback then retries, resolves or
 * finishes, depending on the dialog tag and canRetry.
 */
package jp.co.qualatro.rgra.feature.top.analysis.details

import app.analytics2.ScreenTracker
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.AnalysisDetailBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.api.errors.MppRetryableException
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithSlideTransition
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import app.popup.BusyPopup

class AnalysisDetailActivity : AnalysisDetailActivityBase(), CommonDialogFragment.CallbackProvider, ErrorDisplay {

    /**
     * Read in onResume, so it must be injected before then or the lateinit access throws.
     */
    @Inject
    lateinit var screenTracker: ScreenTracker

    internal val binding by lazy { AnalysisDetailBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<AnalysisDetailViewModel>()
    /**
     * Built lazily on first use in onCreate, with the activity's fragment manager and lifecycle.
     */
    private val pagerAdapter by lazy { AnalysisPagerAdapter(viewModel, supportFragmentManager, lifecycle) }
    internal val progressDialog by lazy { ProgressDialog(this, supportFragmentManager, true, null) }
    internal val titleAdapter by lazy { BusyPopup(layoutInflater, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.setViewModel(viewModel)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this

        binding.viewPager.adapter = pagerAdapter
        // The mediator creates one tab per pager page and binds each one, so graphDataList needs
        // an entry for every page position.
        TabLayoutMediator(binding.header.tabLayout, binding.viewPager) { tab, position ->
            tab.getTabView().bind(viewModel.graphDataList[position])
        }.attach()

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.itemsFlow.collect {
                    // Each emission is pushed into the adapter and then refreshed, and the current
                    // resultCode is checked right after.
                    it.dispatchUpdatesTo(pagerAdapter)
                    pagerAdapter.refresh()
                    // If resultCode is null or any value other than -100, onSessionExpired is not
                    // called.
                    if (viewModel.resultCode.value == -100) {
                        viewModel.onSessionExpired()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.listFlow.collect {
                    it.dispatchUpdatesTo(pagerAdapter)
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadingFlow.collect { loading ->
                    when (loading) {
                        true -> progressDialog.show()
                        false -> progressDialog.dismiss()
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each title emission replaces the popup message and shows the popup anchored on
                // the header title view.
                viewModel.titleFlow.collect { titleAdapter.setMessage(it); titleAdapter.show(binding.header.titleView) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.finishFlow.collect {
                    finish()
                }
            }
        }
        // EventObserver wraps showError, and errorEvent is observed only for this activity's
        // lifecycle.
        viewModel.errorEvent.observe(this, EventObserver(::showError))
        // Every resultCode change re-runs the selection update across all tabs.
        viewModel.resultCode.observe(this) { updateTabSelection(it) }
    }

    override fun onResume() {
        super.onResume()
        screenTracker.trackEvent(AnalysisDetailActivity::class)
    }

    // Reuses the tab's custom view, creating and attaching one when missing
    private fun TabLayout.Tab.getTabView() =
        customView as? GraphBarView ?: GraphBarView(this@AnalysisDetailActivity).also { customView = it }

    private fun updateTabSelection(selected: Int?) {
        with (binding.header.tabLayout) {
            // One updater is built per call for the selected value and invoked with each index and
            // its tab; indexes whose tab is null are skipped.
            val updater = TabSelectionUpdater(this@AnalysisDetailActivity, selected)
            (0 until tabCount).forEach { index ->
                getTabAt(index)?.let {
                    updater(index, it)
                }
            }
        }
    }

    /**
     * Every finish, including the ones from the dialog callback, runs inside the slide transition.
     */
    override fun finish() = runWithSlideTransition { super.finish() }

    fun showError(throwable: Throwable) = handleError(this, this, throwable)

    override fun LifecycleOwner.showMppRetryable(context: Context, throwable: MppRetryableException) {
        if (viewModel.canRetry()) showMppRetryableWithRetry(context, throwable)
        else showMppRetryableDialog(context, throwable)
    }

    override val callback get() = CommonDialogFragment.ResultCallback { which, tag ->
        when (tag) {
            "TAG_DIALOG_MPP_RETRYABLE" ->
                if (viewModel.canRetry()) {
                    // On the positive button, retry() is launched and collected in viewModelScope;
                    // any other button finishes. In the branch where canRetry is false,
                    // resolveError() is launched instead.
                    if (which == DialogInterface.BUTTON_POSITIVE) viewModel.viewModelScope.launch { viewModel.retry().collect() }
                    else finish()
                } else viewModel.viewModelScope.launch { viewModel.resolveError().collect() }
            "TAG_DIALOG_MPP_UNRETRYABLE" -> finish()
            "TAG_DIALOG_RETRYABLE" -> {
                // In this branch, canRetry being true finishes the screen, while false collects
                // resolveError().
                if (viewModel.canRetry()) finish()
                else viewModel.viewModelScope.launch { viewModel.resolveError().collect() }
            }
        }
    }
}
