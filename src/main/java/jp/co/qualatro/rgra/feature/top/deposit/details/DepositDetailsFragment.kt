/*
 * Shows one month's deposit details as a paged list, keyed by the inquiryYearMonth of the
 * BalanceData in its arguments. Its own DepositDetailsViewModel supplies list state, dialogs and
 * error events. The activity-scoped DepositViewModel shares the tab list and the selected position
 * with sibling pages. Details load when the selected tab matches this fragment's month, and helper
 * objects read the fragment's state through the public ...Of accessors.
 */
package jp.co.qualatro.rgra.feature.top.deposit.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.state.flow.DepositFragmentFactory
import jp.co.qualatro.rgra.feature.top.TopViewModel
import app.databinding.DepositListBinding as FragmentDepositDetailsBinding
import jp.co.qualatro.rgra.feature.top.deposit.DepositViewModel
import jp.co.qualatro.rgra.mpp.domain.BalanceData
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.navigation.Navigator as AppRouter
import app.deposit.details.DepositItemSpacing
import app.deposit.details.DepositItemsLoader as DepositDetailsAdapter
import app.deposit.details.collectFlows
import app.deposit.details.observeLiveData
import app.ui.list.PaginationScrollListener
import state.DetailsDialogFragment
import app.state.ScreenState

class DepositDetailsFragment : DepositDetailsFragmentBase(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {

    lateinit var navigator: AppRouter

    private var binding: FragmentDepositDetailsBinding by autoCleared()

    private val topViewModel by activityViewModels<TopViewModel>()

    private val depositViewModel by activityViewModels<DepositViewModel>()

    private val detailsViewModel by viewModels<DepositDetailsViewModel>()

    private var adapter: DepositDetailsAdapter by autoCleared()

    /**
     * Asks for more rows when the user scrolls within three items of the end. It is created once
     * per fragment, so each new view gets the same listener instance.
     */
    private val adapterLazy by lazy { PaginationScrollListener(visibleThreshold = 3, onLoadMore = FragmentRetryAction(this)) }
    private val balanceKey by lazy {
        // Throws if the arguments lack KEY_BALANCE_DATA or its inquiryYearMonth is null. It is
        // first read when a position is checked or a helper asks for the key.
        requireNotNull(requireArguments().getParcelable<BalanceData>("KEY_BALANCE_DATA")?.inquiryYearMonth)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The factory must be set before super.onCreate, which can restore child fragments such as
        // the details dialog, so that they can be built with detailsViewModel.
        childFragmentManager.fragmentFactory = DepositFragmentFactory(detailsViewModel)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        adapter = DepositDetailsAdapter(detailsViewModel)
        binding = FragmentDepositDetailsBinding.inflate(inflater, container, false).also {
            it.setDetailsViewModel(detailsViewModel)
            it.setViewModel(depositViewModel)
            // Setting the view lifecycle owner lets the layout's bound LiveData update only while
            // the view exists.
            it.lifecycleOwner = viewLifecycleOwner
            it.list.adapter = adapter
            it.list.addItemDecoration(DepositItemSpacing())
            it.list.addOnScrollListener(adapterLazy)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These collections run in the view's lifecycle scope, so they are cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectFlows(viewLifecycleOwner, detailsViewModel.stateFlow, this@DepositDetailsFragment) }
        val infoFlow = DetailsInfoFlow(depositViewModel.infoState, this)
        val firstFlow = depositViewModel.selectedItem.asFlow()
        // combine emits a pair whenever either flow changes, but only after both have emitted at
        // least once.
        viewLifecycleOwner.lifecycleScope.launch { observeLiveData(viewLifecycleOwner, combine(infoFlow, firstFlow, ::Pair), this@DepositDetailsFragment) }
        detailsViewModel.emptyFlag.observe(viewLifecycleOwner) { isFirst -> onFirstLoaded(isFirst) }
        depositViewModel.selectedItem.observe(viewLifecycleOwner) { position -> onPositionSelected(position) }
        detailsViewModel.memoPresenceEvent.observe(viewLifecycleOwner, EventObserver(DetailsEventObserver(this)))
        detailsViewModel.screenState().observe(viewLifecycleOwner) { state -> onDialogStateChanged(state) }
        detailsViewModel.errorEvents.observe(viewLifecycleOwner, EventObserver(DetailsErrorRowHandler(this)))
        detailsViewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(DetailsErrorHandler(this)))
    }

    /**
     * Every emptyFlag value rebuilds the adapter items; only true also scrolls the list to the
     * top.
     */
    private fun onFirstLoaded(isFirst: Boolean) {
        adapter.buildItems()
        if (isFirst) {
            binding.list.scrollToPosition(0)
        }
    }

    /**
     * Any of the four error dialog tags resolves the error in detailsViewModel's scope, so the
     * work outlives the view. The requestCode and any other tag are ignored.
     */
    private fun onDialogResult(requestCode: Int, tag: String?) {
        when (tag) {
            "TAG_DIALOG_UNRETRYABLE",
            "TAG_DIALOG_RETRYABLE",
            "TAG_DIALOG_MPP_UNRETRYABLE",
            "TAG_DIALOG_MPP_RETRYABLE" ->
                detailsViewModel.viewModelScope.launch { ResolveErrorContinuation(detailsViewModel, null).invokeSuspend() }
        }
    }

    private fun onDialogStateChanged(state: ScreenState) {
        if (state is ScreenState.Showing) {
            // The tag check keeps a second dialog from opening when Showing is emitted again while
            // the first is still present.
            if (childFragmentManager.findFragmentByTag("DepositDetailsFragment") == null) {
                DetailsDialogFragment(detailsViewModel).show(childFragmentManager, "DepositDetailsFragment")
            }
        }
    }

    override val callback: CommonDialogFragment.ResultCallback get() =
        CommonDialogFragment.ResultCallback { requestCode, tag -> onDialogResult(requestCode, tag) }

    private fun onPositionSelected(position: Int) {
        // Loads the details only when the position holds this fragment's balance.
        if (isPositionSelectable(position)) {
            // The load runs in the view model's scope, so it is not cancelled when the view goes
            // away.
            detailsViewModel.viewModelScope.launch { LoadDetailsContinuation(detailsViewModel, null).invokeSuspend() }
        }
    }

    fun isPositionSelectable(position: Int): Boolean {
        return isBalanceAt(position)
    }

    private fun isBalanceAt(position: Int): Boolean {
        // Positions past the last tab return false before any indexing. For example, with three
        // tabs, position 3 is rejected, and position 1 passes only if that tab's inquiryYearMonth
        // equals balanceKey.
        return position <= depositViewModel.tabs.lastIndex
                && depositViewModel.tabs[position].inquiryYearMonth == balanceKey
    }

    fun balanceKeyOf(): String = balanceKey

    fun bindingOf(): FragmentDepositDetailsBinding = binding

    fun adapterOf(): DepositDetailsAdapter = adapter

    fun detailsViewModelOf(): DepositDetailsViewModel = detailsViewModel

    fun bodyViewModelOf(): DepositViewModel = depositViewModel

    fun topViewModelOf(): TopViewModel = topViewModel

    fun adapterLazyOf(): PaginationScrollListener = adapterLazy

    /**
     * Returns the first balance whose inquiryYearMonth matches this fragment's key, or null when
     * none does.
     */
    fun findBalanceData(balances: List<BalanceData>): BalanceData? =
        balances.find { it.inquiryYearMonth == balanceKey }

    companion object
}
