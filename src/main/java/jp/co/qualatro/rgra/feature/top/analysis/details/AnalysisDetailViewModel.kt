package jp.co.qualatro.rgra.feature.top.analysis.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import app.analysis.flow.HeaderAction
import app.analysis.flow.HeaderState
import app.analysis.flow.HeaderStore
import app.authflow.AppStateMachine
import app.di.modules.KeyedFactory
import app.dialog.HandleApiErrorViewModel
import app.dialog.createInitialStateMachine
import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyData
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryMonthlyInfo
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch

/**
 * The analysis detail screen: one category's monthly totals (a tab and a page per month) loaded by
 * the header machine ([HeaderStore]) for the category that the screen was opened with
 * ("KEY_CATEGORY"). [busyMsg] is the busy message that the month pages report.
 */
class AnalysisDetailViewModel(
    appStateMachine: AppStateMachine,
    factory: KeyedFactory<HeaderStore, HeaderState>,
    private val busyMsg: MutableStateFlow<String>,
    handle: SavedStateHandle,
) : HandleApiErrorViewModel(appStateMachine), MonthlyDataSource {

    private val category: WithdrawalCategory = requireNotNull(handle["KEY_CATEGORY"])

    val stateMachine by factory.createInitialStateMachine(handle, "KEY_HEADER_STATE") { HeaderState.None(category) }

    override var monthlyDataList: List<WithdrawalCategoryMonthlyData> = emptyList()
        private set

    /** One bar per month: its total against the average of the months shown. */
    internal var graphDataList: List<GraphBarView.GraphData> = emptyList()
        private set

    private val loaded: Flow<WithdrawalCategoryMonthlyInfo> = stateMachine.observeState().map {
        when (it) {
            is HeaderState.Loaded.Success -> it.info
            is HeaderState.Loaded.RefreshLoading -> it.info
            is HeaderState.Loaded.RefreshError -> it.info
            else -> null
        }
    }.filter { it != null }.map { it!! }

    /** The pages' diff each time the months change (monthlyDataList and graphDataList are set first), and whether it is the first load. */
    private val diffs = loaded.filter { it.monthlyList != monthlyDataList }.map { info ->
        val old = monthlyDataList
        val average = info.monthlyList.map { it.totalAmount }.average().toLong()
        graphDataList = info.monthlyList.map {
            GraphBarView.GraphData(AppString.StringVal("${it.inquiryYearMonth.takeLast(2).toInt()}月"), average, it.totalAmount)
        }
        monthlyDataList = info.monthlyList
        old.isEmpty() to DiffUtil.calculateDiff(MonthlyDiffCallback(old, info.monthlyList))
    }.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /** The months as first loaded. */
    val itemsFlow: Flow<DiffUtil.DiffResult> = diffs.filter { it.first }.map { it.second }

    /** The months as a refresh changed them. */
    val listFlow: Flow<DiffUtil.DiffResult> = diffs.filter { !it.first }.map { it.second }

    val loadingFlow: Flow<Boolean> = stateMachine.observeState().map {
        it is HeaderState.Loading || it is HeaderState.Loaded.RefreshLoading
    }

    private val _titleFlow = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val titleFlow: Flow<String> = _titleFlow.asSharedFlow()

    private val _finishFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val finishFlow: Flow<Unit> = _finishFlow.asSharedFlow()

    val title: LiveData<String> = loaded.map { it.categoryName }.asLiveData(viewModelScope.coroutineContext)

    /** The header's as-of date: the server's time stamp, written in the [subtitle] pattern. */
    val date: LiveData<String> = loaded.map { it.currentDatetime }.asLiveData(viewModelScope.coroutineContext)

    val subtitle: LiveData<AppString> = MutableLiveData(AppString.StringId(R.string.date_pattern_default, emptyArray()))

    /** The title shows an icon while the server sends a busy message; a click on it shows the message. */
    val startIconRes: LiveData<Int?> = busyMsg.map { if (it.isBlank()) null else R.drawable.ic_my_page_notice }
        .asLiveData(viewModelScope.coroutineContext)

    /** The month tab shown; -100 until one is chosen (the screen then asks for the latest, [onSessionExpired]). */
    val selectedTab: MutableLiveData<Int> = handle.getLiveData("KEY_SELECTED_TAB_POSITION", -100)

    val resultCode: LiveData<Int> get() = selectedTab

    init {
        loaded.onEach { info ->
            busyMsg.value = info.busyMsg.orEmpty()
        }.launchIn(viewModelScope)
        stateMachine.observeState().onEach {
            if (it is ErrorSource) handleError(it.error)
        }.launchIn(viewModelScope)
        // The machine runs its loads while the view model lives; it is started once they are collected.
        viewModelScope.launch { stateMachine.initialize() }
        stateMachine.dispatch(HeaderAction.Start)
    }

    /** A failed first load offers a retry; a failed refresh keeps the months shown. */
    fun canRetry(): Boolean = stateMachine.state is HeaderState.Error

    fun retry(): Flow<Unit> = flow { emit(stateMachine.dispatch(HeaderAction.Refresh)) }

    fun resolveError(): Flow<Unit> = flow { emit(stateMachine.dispatch(HeaderAction.Stop)) }

    fun onRefresh() {
        stateMachine.dispatch(HeaderAction.Retry)
    }

    fun onInfoClick() {
        busyMsg.value.takeIf { it.isNotBlank() }?.let { _titleFlow.tryEmit(it) }
    }

    fun triggerClose() {
        _finishFlow.tryEmit(Unit)
    }

    /** The months' pages are in while no month is chosen: the latest month is shown. */
    fun onSessionExpired() {
        selectedTab.value = monthlyDataList.lastIndex
    }
}
