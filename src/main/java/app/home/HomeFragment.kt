/*
 * Runs the home card list screen. onCreateView builds the adapter and the data binding, and
 * onViewCreated connects the view model's flows, events and loading state to the view. Two
 * activity-result launchers and the dialog callback pass results back into the view model.
 * Coroutines started from those results run in the view model's scope, not the view's.
 */
package app.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import app.api.errors.ExpiredRGRAAuthCodeException
import app.analytics2.ScreenTracker
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.setOnMenuItemClickDebounced
import app.navigation.Navigator as AppRouter
import app.ui.list.SlideItemAnimator
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.feature.top.TopViewModel
import app.databinding.TopBaseBinding as FragmentHomeBinding
import jp.co.qualatro.rgra.feature.top.home.HomeViewModel
import app.home2.HomePresenter as MyCardAdapter
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import kotlinx.coroutines.launch

class HomeFragment : BaseFragment(), CommonDialogFragment.CallbackProvider, ErrorDisplay {

    /**
     * Set in onCreateView. The result launcher and smoothScrollTo read it later, so they need a
     * live view.
     */
    internal var binding: FragmentHomeBinding by autoCleared()

    /**
     * Scoped to the activity, so fragments of the same activity share this instance. homeViewModel
     * below belongs to this fragment alone.
     */
    internal val topViewModel: TopViewModel by activityViewModels()
    internal val homeViewModel: HomeViewModel by viewModels()

    internal var adapter: MyCardAdapter by autoCleared()

    @Inject
    lateinit var router: AppRouter
    @Inject
    lateinit var screenTracker: ScreenTracker

    // Bound to viewLifecycleOwner, so it is created again in onViewCreated for each new view.
    private lateinit var progressDialog: ProgressDialog

    /**
     * RESULT_OK applies the returned card info. Result code 2 reloads all cards. Any other code is
     * ignored.
     */
    internal val mppLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // Throws if the result has no data or no "keyInfo" extra.
                val info = requireNotNull(result.data?.getParcelableExtra<MyCardInfo>("keyInfo"))

                // Both a missing intent and a missing extra give false, so no scroll happens.
                val depositAlert = result.data?.getBooleanExtra("keyDepositAlert", false) ?: false

                homeViewModel.swapMyCardInfo(info, true)
                if (depositAlert) {
                    // 画面上移動
                    binding.recyclerView.scrollToPosition(0)
                }
            }
            // reload the card info
            2 -> {
                // Runs in viewModelScope, so the reload keeps going even if the view is destroyed
                // before it finishes.
                homeViewModel.viewModelScope.launch { reloadMyCardJob(homeViewModel) }
            }
        }
    }

    internal val appReviewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            // Only RESULT_OK dispatches the session event; a cancelled review result is dropped.
            Activity.RESULT_OK -> homeViewModel.viewModelScope.launch { needAppReviewJob(homeViewModel) }
        }
    }

    /**
     * These tags tell the callback which dialog produced a result.
     */
    companion object {
        private const val TAG_DIALOG_UNRETRYABLE = "TAG_DIALOG_UNRETRYABLE"
        private const val TAG_DIALOG_RETRYABLE = "TAG_DIALOG_RETRYABLE"
        private const val TAG_DIALOG_RED_ALERT = "TAG_DIALOG_RED_ALERT"
        private const val TAG_DIALOG_HASH_ERROR = "TAG_DIALOG_HASH_ERROR"

        private const val TAG_DIALOG_MPP_UNRETRYABLE = "TAG_DIALOG_MPP_UNRETRYABLE"
        private const val TAG_DIALOG_MPP_RETRYABLE = "TAG_DIALOG_MPP_RETRYABLE"
    }

    /**
     * The getter builds a new callback on each read. It chooses by tag only and ignores
     * requestCode; an unknown tag does nothing.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { requestCode, tag ->
            when (tag) {
                TAG_DIALOG_RED_ALERT -> {
                    // The red alert retries without calling resolveError first, unlike the other
                    // tags.
                    homeViewModel.viewModelScope.launch { HomeRetryCoroutine(homeViewModel) }
                }
                TAG_DIALOG_UNRETRYABLE,
                TAG_DIALOG_RETRYABLE,
                TAG_DIALOG_MPP_UNRETRYABLE,
                TAG_DIALOG_MPP_RETRYABLE -> {
                    homeViewModel.resolveError()
                }
                // The error is resolved before the reload starts.
                TAG_DIALOG_HASH_ERROR -> {
                    homeViewModel.resolveError()
                    homeViewModel.viewModelScope.launch { reloadMyCardJob(homeViewModel) }
                }
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The adapter must exist before the RecyclerView is given it below.
        adapter = MyCardAdapter(homeViewModel)
        val binding = FragmentHomeBinding.inflate(inflater, container, false)
        // Binding to the view lifecycle stops LiveData updates to the layout once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(topViewModel)
        binding.setHomeViewModel(homeViewModel)
        binding.recyclerView.itemAnimator = SlideItemAnimator()
        binding.recyclerView.adapter = adapter

        // ToolbarMenu
        binding.toolbar.setOnMenuItemClickDebounced(homeViewModel::onMenuItemSelected)

        // The property is assigned only after setup is complete, so readers never see a half-built
        // binding.
        this.binding = binding
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED. It is cancelled on stop and
            // begins again on the next start.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Emitted values are dropped; the collection only keeps the flow subscribed while
                // the view is started.
                homeViewModel.needReloadMyCards.collect {}
            }
        }
        // The cards are in: a pending card-settings link opens the card settings with them.
        homeViewModel.updateMyCard.observe(viewLifecycleOwner, EventObserver(OnResumeAction(this)))
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted adapter position starts a new smooth scroll.
                homeViewModel.scrollPosition.collect { scrollTo -> smoothScrollTo(scrollTo) }
            }
        }
        homeViewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { e ->
            handleError(requireContext(), e)
        })
        // A new OnErrorDialog handler is built for each event and given only its error.
        homeViewModel.errorDialogEvent.observe(viewLifecycleOwner, EventObserver { OnErrorDialog(this)(it.error) })
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null)
        // true shows the progress dialog and false dismisses it, so the last value decides what is
        // visible.
        homeViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
        homeViewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver(OnEventHandler(this)))
        homeViewModel.bottomSheetEvent.observe(viewLifecycleOwner, EventObserver(ShowContentsSheet(this)))
        homeViewModel.cardDetailEvent.observe(viewLifecycleOwner, EventObserver(OnResultHandler(this)))
        homeViewModel.menuItemEvent.observe(viewLifecycleOwner, EventObserver(OnIndexSelected(this)))
    }

    private fun smoothScrollTo(scrollTo: Int) {
        // The cast throws if the RecyclerView uses a layout manager other than
        // LinearLayoutManager.
        val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val smoothScroller = object : LinearSmoothScroller(context) {
            // SNAP_TO_ANY stops as soon as the target row is visible, without lining it up with
            // the top or bottom edge.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_ANY
        }
        smoothScroller.targetPosition = scrollTo
        layoutManager.startSmoothScroll(smoothScroller)
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, so coming back from a launched activity counts as a new screen
        // view.
        screenTracker.trackEvent(HomeFragment::class)
    }
}
