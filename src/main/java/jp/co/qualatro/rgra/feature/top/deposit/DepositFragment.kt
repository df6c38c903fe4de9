/*
 * Hosts a tabbed pager of deposit pages and a floating action button (FAB) that opens a five-item
 * menu, and carries the view models' output onto the screen. onCreateView builds the adapter,
 * binding, tab mediator and click handlers. onViewCreated then wires the back button, starts
 * view-lifecycle collectors for five flows, and observes LiveData for loading, closing and errors.
 * Whether the menu is open is held in the activity-scoped DepositViewModel's menuExpanded, so
 * clicks, back presses and view-model events all read and change one shared state. Dialog results
 * come back through callback, which sends them on to the view model by tag.
 */
package jp.co.qualatro.rgra.feature.top.deposit

import app.analytics2.AnalyticsEvent
import app.analytics2.EventTracker
import app.analytics2.ScreenTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import jp.co.qualatro.rgra.feature.resona_auth.AddSavingDateAdapter
import com.google.android.material.tabs.TabLayoutMediator as DepositTabMediator
import app.api.errors.BaseApiException
import app.api.errors.UnretryableException
import app.api.errors.UnretryableMppException
import javax.inject.Inject
import jp.co.qualatro.rgra.common.analytics.MethodParamValue
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithPushTransition
import jp.co.qualatro.rgra.feature.top.R
import jp.co.qualatro.rgra.feature.top.TopViewModel
import jp.co.qualatro.rgra.feature.top.databinding.FragmentDepositBinding
import jp.co.qualatro.rgra.feature.top.deposit.tabs.DepositPagerAdapter
import jp.co.qualatro.rgra.feature.top.deposit.tabs.TabItemView
import app.popup.BusyPopup
import app.deposit.collectors.BusyMessageCollector
import app.deposit.collectors.PagerDiffCollector
import kotlinx.coroutines.launch
import app.navigation.Navigator as Router
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.FragmentStateMachineFactory.createFragmentStateMachine
import app.dialog.setOnViewClickAction

class DepositFragment : DepositFragmentBase(), CommonDialogFragment.CallbackProvider, ErrorDisplay {

    /**
     * Assigned as the last step of onCreateView's apply block, so the listeners set up there read
     * it only when they later fire, never during setup.
     */
    private var binding by autoCleared<FragmentDepositBinding>()

    /**
     * Created before inflation because the pager in the binding is handed it at once; it gets the
     * fragment's lifecycle, not the view's.
     */
    private var pagerAdapter by autoCleared<DepositPagerAdapter>()

    /**
     * Both view models are scoped to the activity, so their state, including menuExpanded,
     * outlives this fragment's view.
     */
    private val topViewModel by activityViewModels<TopViewModel>()

    private val depositViewModel by activityViewModels<DepositViewModel>()

    /**
     * Created in onViewCreated for each view, so it holds that view's lifecycle owner.
     */
    private lateinit var progressDialog: ProgressDialog

    /**
     * Dismissed by the busyDismissEvents collector and handed to BusyMessageCollector through
     * getBusyPopup.
     */
    private val busyPopup by createFragmentStateMachine { BusyPopup(this) }

    @Inject
    lateinit var screenTracker: ScreenTracker

    @Inject
    lateinit var eventTracker: EventTracker

    @Inject
    lateinit var router: Router

    // What the pager collectors of app.deposit.collectors read.
    @JvmName("pagerAdapterOf")
    fun getPagerAdapter() = pagerAdapter

    @JvmName("depositViewModelOf")
    fun getDepositViewModel() = depositViewModel

    // What the busy-message collector (BusyMessageCollector) reads.
    @JvmName("busyPopupOf")
    fun getBusyPopup() = busyPopup

    @JvmName("bindingOf")
    fun getBinding() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        pagerAdapter = DepositPagerAdapter(depositViewModel, childFragmentManager, lifecycle)
        return FragmentDepositBinding.inflate(inflater, container, false)
            .apply {
                lifecycleOwner = viewLifecycleOwner
                topModel = topViewModel
                depositModel = depositViewModel
                pager.adapter = pagerAdapter
                // The mediator calls this lambda once per tab position and binds that tab to the
                // tabItems entry at the same index.
                DepositTabMediator(tabLayout, pager) { tab, position ->
                    tab.getOrCreateTabView().bind(depositViewModel.tabItems[position])
                }
                    .attach()
                // On each page change, every tab is told the selected position so it can set its
                // own look; the loop runs from 0 through tabs.size, and getTabAt returns null for
                // indexes past the last tab, which ?.let skips.
                pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(pagerPosition: Int) {
                        for (index in 0..depositViewModel.tabs.size) {
                            tabLayout.getTabAt(index)?.let { tab ->
                                val tabView = tab.getOrCreateTabView()
                                // post defers setActive to the view's message queue, so it runs
                                // after this callback returns.
                                tabView.post { tabView.setActive(index, pagerPosition) }
                            }
                        }
                    }
                })
                // Each menu item runs its action and then calls collapseMenuDelayed, so the menu
                // closes 500 ms later while the next screen opens.
                menuCardSettings.item.setOnViewClickAction {
                    requireActivity().runWithPushTransition(DepositShowDefaultAction(this@DepositFragment))
                    collapseMenuDelayed()
                }
                menuTransfer.item.setOnViewClickAction {
                    eventTracker.trackEvent(AnalyticsEvent.TapEasyTransactionEvent(MethodParamValue.TRANSFER))
                    requireActivity().runWithPushTransition(DepositRemittanceAction(this@DepositFragment))
                    collapseMenuDelayed()
                }
                menuPayeasy.item.setOnViewClickAction {
                    eventTracker.trackEvent(AnalyticsEvent.TapEasyTransactionEvent(MethodParamValue.PAYEASY))
                    requireActivity().runWithPushTransition(DepositPayEasyAction(this@DepositFragment))
                    collapseMenuDelayed()
                }
                menuFcd.item.setOnViewClickAction {
                    eventTracker.trackEvent(AnalyticsEvent.TapEasyTransactionEvent(MethodParamValue.FCD))
                    router.openDeposit(requireContext())
                    collapseMenuDelayed()
                }
                menuAddFixed.item.setOnViewClickAction {
                    router.openPrivacyPolicy(requireContext())
                    collapseMenuDelayed()
                }
                // Expands only when menuExpanded is exactly false. A null value goes to
                // collapseMenu, whose check lets null through, so it resets the FAB and stores
                // false. For example, null, then tap, gives collapse; the next tap expands.
                fab.setOnViewClickAction {
                    if (depositViewModel.menuExpanded.value == false) {
                        expandMenu()
                        screenTracker.trackEvent(AddSavingDateAdapter::class)
                    } else {
                        collapseMenu()
                    }
                }
                // Tapping either mask, over the toolbar or over the pager, closes the menu.
                viewMaskToolbar.setOnViewClickAction { collapseMenu() }
                viewMaskPager.setOnViewClickAction { collapseMenu() }
                binding = this
            }
            .root
    }

    /**
     * Reuses the tab's custom view when it is already a TabItemView, otherwise creates one and
     * installs it, so the mediator and the page callback work on the same instance.
     */
    private fun TabLayout.Tab.getOrCreateTabView() =
        customView as? TabItemView
            ?: TabItemView(requireContext())
                .also { tabView -> customView = tabView }

    /**
     * The check passes for false or null. State and demo mode are set before the animations start.
     */
    private fun expandMenu() {
        if (depositViewModel.menuExpanded.value != true) {
            topViewModel.setDemoMode(true)
            depositViewModel.setMenuExpanded(true)
            // Rotates only from exactly 0°, so a tap while the collapse animation is still running
            // adds no extra turn.
            if (binding.fab.rotation == 0f) binding.fab.animate().rotationBy(90f)
            // Each item moves to its own step height: card settings to 3, FCD to 2, add-fixed to
            // 1, PayEasy to 4 and transfer to 5.
            binding.menuCardSettings.item.animate().translationY(resources.getDimensionPixelSize(R.dimen.fab_menu_step_height_3).toFloat())
            binding.menuFcd.item.animate().translationY(resources.getDimensionPixelSize(R.dimen.fab_menu_step_height_2).toFloat())
            binding.menuAddFixed.item.animate().translationY(resources.getDimensionPixelSize(R.dimen.fab_menu_step_height_1).toFloat())
            binding.menuPayeasy.item.animate().translationY(resources.getDimensionPixelSize(R.dimen.fab_menu_step_height_4).toFloat())
            binding.menuTransfer.item.animate().translationY(resources.getDimensionPixelSize(R.dimen.fab_menu_step_height_5).toFloat())
            // Switch the FAB to its expanded look once the menu animation has run.
            binding.root.postDelayed({
                binding.fab.backgroundTintList =
                    ContextCompat.getColorStateList(requireContext(), 2131100294)
                binding.fab.imageTintList = null
                binding.fab.setImageResource(2131230975)
            }, 200)
        }
    }

    /**
     * requireContext throws if the fragment has detached within the 500 ms; runCatching drops that
     * along with any other failure.
     */
    private fun collapseMenuDelayed() {
        binding.root.postDelayed({ runCatching { collapseMenu() } }, 500)
    }

    /**
     * animated changes only the delay of the FAB reset, 200 ms or 0; the item translations animate
     * either way, and every caller here uses the default.
     */
    private fun collapseMenu(animated: Boolean = true) {
        // menuExpanded turns false only inside the delayed block, so a second call within those
        // 200 ms passes this check again. The rotation check below then keeps the FAB from turning
        // twice, because the FAB is already part way back from 90°.
        if (depositViewModel.menuExpanded.value != false) {
            if (binding.fab.rotation == 90f) binding.fab.animate().rotationBy(-90f)
            binding.menuCardSettings.item.animate().translationY(0f)
            binding.menuFcd.item.animate().translationY(0f)
            binding.menuPayeasy.item.animate().translationY(0f)
            binding.menuAddFixed.item.animate().translationY(0f)
            binding.menuTransfer.item.animate().translationY(0f)
            binding.root.postDelayed({
                runCatching {
                    binding.fab.backgroundTintList =
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.defaultFabBottomColor
                        )
                    binding.fab.imageTintList =
                        ContextCompat.getColorStateList(
                            requireContext(),
                            R.color.defaultFabIconTintColor
                        )
                    binding.fab.setImageResource(R.drawable.ic_add)
                    topViewModel.setDemoMode(false)
                    depositViewModel.setMenuExpanded(false)
                }
            }, if (animated) 200L else 0L)
        }
    }

    /**
     * Builds a new callback on each read. The four error-dialog tags lead to onResolveErrorClick,
     * the red-alert tag leads to onRetryClick, and any other tag is ignored.
     */
    override val callback: CommonDialogFragment.ResultCallback get() =
        CommonDialogFragment.ResultCallback { _, tag ->
            when (tag) {
                "TAG_DIALOG_MPP_RETRYABLE",
                "TAG_DIALOG_MPP_UNRETRYABLE",
                "TAG_DIALOG_UNRETRYABLE",
                "TAG_DIALOG_RETRYABLE" ->
                    depositViewModel.onResolveErrorClick()
                "TAG_DIALOG_RED_ALERT" ->
                    depositViewModel.onRetryClick()
            }
        }

    /**
     * The cast makes the call resolve to the BaseApiException overload instead of this function,
     * which would otherwise call itself.
     */
    fun showUnretryable(throwable: UnretryableException) =
        showUnretryable(throwable as BaseApiException)

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen counts again.
        screenTracker.trackEvent(DepositFragment::class)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rebuilt for each view so it is tied to that view's lifecycle owner.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner) {
                if (depositViewModel.menuExpanded.value == true) {
                    collapseMenu()
                } else {
                    requireActivity().finish()
                }
            }

        with(binding) {
            // Checked shows page 0 of amountSwitcher, unchecked shows page 1.
            container.setOnCheckedChangeListener { isContainerVisible ->
                amountSwitcher.showPage(if (isContainerVisible) 0 else 1)
            }
        }

        // Each flow below is collected only while the view is at least STARTED: collection stops
        // at onStop and starts again at onStart, so no UI work runs while the view is hidden.
        val pagerDiffs = depositViewModel.pagerDiffs
        val pagerDiffsOwner = viewLifecycleOwner
        pagerDiffsOwner.lifecycleScope.launch {
            pagerDiffsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pagerDiffs.collect(PagerDiffCollector(this@DepositFragment))
            }
        }

        val tabDiffs = depositViewModel.tabDiffs
        val tabDiffsOwner = viewLifecycleOwner
        tabDiffsOwner.lifecycleScope.launch {
            tabDiffsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted diff dispatches its updates into pagerAdapter, changing the pager's
                // pages to match.
                tabDiffs.collect { it.dispatchUpdatesTo(pagerAdapter) }
            }
        }

        val busyMessages = depositViewModel.busyMessages
        val busyMessagesOwner = viewLifecycleOwner
        busyMessagesOwner.lifecycleScope.launch {
            busyMessagesOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                busyMessages.collect(BusyMessageCollector(this@DepositFragment))
            }
        }

        val busyDismissEvents = depositViewModel.busyDismissEvents
        val busyDismissOwner = viewLifecycleOwner
        busyDismissOwner.lifecycleScope.launch {
            busyDismissOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                busyDismissEvents.collect { busyPopup.dismiss() }
            }
        }

        val menuCloseEvents = depositViewModel.menuCloseEvents
        val menuCloseOwner = viewLifecycleOwner
        menuCloseOwner.lifecycleScope.launch {
            menuCloseOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                menuCloseEvents.collect { collapseMenu() }
            }
        }

        // true shows the progress dialog and false dismisses it.
        depositViewModel.dispatchEvents.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }

        // Closes the activity itself, not only this fragment.
        depositViewModel.closeEvents.observe(viewLifecycleOwner, EventObserver {
            requireActivity().finish()
        })

        // A review event from the top view model closes the menu.
        topViewModel.reviewEvents.observe(viewLifecycleOwner, EventObserver { collapseMenu() })

        // Branches are tried in order, so the MPP case is checked before the general unretryable
        // one; an error matching none of the three is dropped silently.
        depositViewModel.errorEvent.observe(viewLifecycleOwner, EventObserver { e ->
            when (e) {
                is UnretryableMppException -> showMppUnretryable(
                    requireContext(),
                    e
                )
                is UnretryableException -> showUnretryable(e)
                is BaseApiException -> showGenericAlert(e)
            }
        })
    }
}
