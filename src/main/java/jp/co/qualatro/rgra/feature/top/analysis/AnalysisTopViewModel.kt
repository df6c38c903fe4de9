/*
 * Drives the withdrawal-analysis top screen by turning the states of a FlowMachine into LiveData
 * and event flows for the binding, and each successful report into a line chart. Every exposed
 * value comes from stateMachine.observeState(), most of them through the report flow, which keeps
 * only WithReport.Success states. buildChartData writes the label days, the current day's x and
 * the maximum y into private state flows, which the axis formatters and label colour read while
 * the chart draws. _loading blanks those labels from the start of each build until onAnimated is
 * called. User actions become dispatches to the state machine or one-shot events on shared flows
 * that buffer one value and drop the oldest.
 */
package jp.co.qualatro.rgra.feature.top.analysis

import analysis.AnalysisTopState
import analysis.FlowMachine
import analysis.WithdrawalReportState
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.authflow.AppStateMachine
import app.analysis.category.AnalysisCategorySource
import app.analysis.category.AnalysisCategoryViewModel
import app.analysis.category.CategorySelectionListener
import app.chart.AxisConfig
import app.chart.DashedConfig
import app.chart.FilledConfig
import app.chart.LineChartConfig
import app.chart.LineConfig
import app.chart.LineEntry
import app.chart.intFormatter as intValueFormatter
import app.chart.longFormatter as longValueFormatter
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import app.api.errors.ForceUpdateException
import app.api.errors.LoggedOutException
import app.api.errors.MaintenanceException
import app.api.errors.RedAlertException
import app.di.modules.SimpleFactory
import flows.shareEvents
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.common.util.DateUtils
import jp.co.qualatro.rgra.feature.investment.mapAppState
import jp.co.qualatro.rgra.feature.top.utils.graph.Direction
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategoryInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalDailyInfo
import jp.co.qualatro.rgra.mpp.domain.WithdrawalReport
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.popup.BusyPopupModel
import app.helpers.toErrorMessage
import app.dialog.HandleApiErrorViewModel
import app.dialog.lazyStateMachine
import viewmodel.stateLiveData
import java.time.temporal.TemporalAdjusters
import jp.co.qualatro.rgra.R
import kotlinx.coroutines.flow.FlowCollector
import app.authflow.SessionState2.LoginState
import app.dialog.stringId
import java.time.LocalDate

/**
 * Acts as its own category source and selection listener: each AnalysisCategoryViewModel it builds
 * gets this model as listener, so a tap comes back through onCategorySelected.
 */
class AnalysisTopViewModel(
    internal val appStateMachine: AppStateMachine,
    factory: SimpleFactory<FlowMachine>,
    stateHandle: SavedStateHandle
) : HandleApiErrorViewModel(appStateMachine), AnalysisCategorySource, CategorySelectionListener, BusyPopupModel {
    /**
     * Created lazily by the factory with the saved state handle; every state-derived property
     * below subscribes to its observeState().
     */
    internal val stateMachine by factory.lazyStateMachine(stateHandle)

    /**
     * True from the start of buildChartData until onAnimated; while true, both axis formatters
     * print empty strings.
     */
    private val _loading = MutableStateFlow(false)
    /**
     * Days of month that get an x-axis label, rewritten on every chart build; empty at first, so
     * no label prints before the first report.
     */
    private val _selectedDays: MutableStateFlow<Set<Int>> = MutableStateFlow(emptySet())
    /**
     * Holds the x of the current line's last entry; xLabelColor compares each axis x against it.
     */
    private val _animated = MutableStateFlow(1f)
    /**
     * Starts at Long.MAX_VALUE and is replaced by each chart's maximum y (as Long);
     * yenValueFormatter prints only a value equal to it.
     */
    private val _selectedDayId = MutableStateFlow(Long.MAX_VALUE)
    /**
     * Rebuilt in updateList's onEach before the list is emitted, so collectors of updateList
     * already see the matching view models here.
     */
    override var categories: List<AnalysisCategoryViewModel> = emptyList()
        private set

    /**
     * Live counterpart of isStateAnalyzedNow: true for any WithReport state, including reloading
     * and refreshing.
     */
    val isStateAnalyzed: LiveData<Boolean> = stateMachine.observeState()
        .map { it is AnalysisTopState.WithReport }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Shared by errorTitle and errorMessage; each asLiveData collects it on its own, so the
     * throwable is mapped once per property.
     */
    private val errorStates: Flow<AnalysisTopState.Error> =
        stateMachine.observeState().filterIsInstance<AnalysisTopState.Error>()

    val errorTitle: LiveData<AppString> = errorStates
        .map { it.throwable.toErrorMessage().title }
        .asLiveData(viewModelScope.coroutineContext)

    val errorMessage: LiveData<AppString> = errorStates
        .map { it.throwable.toErrorMessage().message }
        .asLiveData(viewModelScope.coroutineContext)

    // Only the days chosen as x-axis labels are printed, and nothing while the chart is being built
    val xLabelFormatter: ValueFormatter = intValueFormatter { day ->
        if (!_loading.value && _selectedDays.value.any { it == day }) day.toString() else ""
    }

    /**
     * Prints a y value only when it equals the chart's maximum and that maximum is non-zero, e.g.
     * maxY 12345.0 gives 12345 written by Formatter.Yen, while every other tick stays blank.
     */
    val yenValueFormatter: ValueFormatter = longValueFormatter { value ->
        if (!_loading.value && value == _selectedDayId.value && _selectedDayId.value != 0L) {
            Formatter.Yen.format(value.toString())
        } else {
            ""
        }
    }

    /**
     * The x equal to the current day's x gets the first colour id, every other x the second.
     */
    val xLabelColor: (Float) -> Int = { x -> if (_animated.value == x) 2131100262 else 2131100265 }

    /**
     * Only successful reports pass; reloading or refreshing states with a kept report emit nothing
     * here.
     */
    private val report: Flow<WithdrawalReport> = stateMachine.observeState()
        .filterIsInstance<AnalysisTopState.WithReport.Success>()
        .map { it.report }

    /**
     * With one extra buffer slot and DROP_OLDEST, emit never suspends, so lineChartConfig's onEach
     * cannot stall the chart build.
     */
    private val _refresh = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val refresh: SharedFlow<Unit> = _refresh.asSharedFlow()

    /**
     * Removes every <number>…</number> tag along with its digits, e.g. "Spent
     * <number>5000</number> yen" becomes "Spent  yen".
     */
    val summaryText: LiveData<String> = report
        .map { numberTagRegex.replace(it.advice, "") }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * The digits of the first tag only, e.g. "5000" for the advice above; empty when the advice
     * has no tag.
     */
    val amountText: LiveData<String> = report
        .map { numberContentRegex.find(it.advice)?.value.orEmpty() }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Starts as null and is shared while subscribed; currentDateVisibility and lastMonthText keep
     * it collected, which onClickCurrentDate relies on to read .value.
     */
    private val currentDate: StateFlow<String?> = report
        .map { it.currentDatetime }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /** The graph's subtitle: the advice with its amounts in yen. */
    val currentDateText: LiveData<String> = report
        .map { numberTagRegex.replace(it.advice, FormatYenLambda()) }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * GONE until a report's date has arrived, VISIBLE after.
     */
    val currentDateVisibility: LiveData<Int> = currentDate
        .map { if (it == null) View.GONE else View.VISIBLE }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Carries the date string read in onClickCurrentDate; the one-slot buffer lets emit return at
     * once.
     */
    private val _refreshCurrentDate = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val refreshCurrentDate: SharedFlow<String> = _refreshCurrentDate.asSharedFlow()

    val periodText: LiveData<String> = report
        .map { it.thisMonthInfo.tradeYearMonth }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Strictly greater: equal month totals count as not over budget.
     */
    val isOverBudget: LiveData<Boolean> = report
        .map { it.thisMonthInfo.totalAmount > it.lastMonthInfo.totalAmount }
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Signals refresh before each build, so observers hear of a new report before its chart config
     * arrives.
     */
    val lineChartConfig: LiveData<LineChartConfig> = report
        .onEach { _refresh.emit(Unit) }
        .map { buildChartData(it) }
        .asLiveData(viewModelScope.coroutineContext)

    // The graph's other values (AnalysisTopBinding2): the same chart, the month as its title, the as-of date
    // written with the usage label (a date pattern) and the busy message's icon beside it, the group once loaded.
    val chartData: LiveData<LineChartConfig> = lineChartConfig
    val currentDateKey: LiveData<String> = periodText
    /**
     * Skips the initial null so the binding only receives real dates.
     */
    val lastMonthText: LiveData<String> = currentDate.filterNotNull().asLiveData(viewModelScope.coroutineContext)
    /**
     * Usage label chosen from the advice text: no-usage string when it is null or empty, usage
     * string otherwise.
     */
    val selectedDateLabel: LiveData<AppString> = MessageFlow(ValueStringFlow(report)).asLiveData(viewModelScope.coroutineContext)
    /**
     * The mask drawable id when the report's busyMsg is non-null, else 0 in place of null.
     */
    val selectedDateDay: LiveData<Int> = IconFlow(NameStringFlow(report)).map { it ?: 0 }.asLiveData(viewModelScope.coroutineContext)
    /**
     * Inverse of isLoading: false only in the Idle state.
     */
    val canRefresh: LiveData<Boolean> = stateMachine.observeState().map(NotLoadingLambda()).asLiveData(viewModelScope.coroutineContext)

    /**
     * Fired by onAnimated after _loading is cleared; shared through shareEvents in viewModelScope.
     */
    private val _animCanceled = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val animCanceled: SharedFlow<Unit> = _animCanceled.shareEvents(viewModelScope)

    /**
     * True exactly in Idle; isRunning exposes the same test as LiveData and canRefresh its
     * negation.
     */
    val isLoading: Flow<Boolean> = stateMachine.observeState().map { it is AnalysisTopState.Idle }

    val isRunning = stateLiveData(stateMachine.observeState()) { it is AnalysisTopState.Idle }

    /**
     * distinctUntilChanged means an equal category list from a reloaded report neither rebuilds
     * categories nor emits again.
     */
    val updateList: SharedFlow<List<WithdrawalCategoryInfo>> = report
        .map { it.categories }
        .distinctUntilChanged()
        .onEach { list -> categories = list.map { info -> AnalysisCategoryViewModel(info, this) } }
        .shareEvents(viewModelScope)

    /** The pull-to-refresh indicator: shown while a kept report is being loaded again. */
    val drawerFlow: LiveData<Boolean> = stateMachine.observeState()
        .map { it is AnalysisTopState.WithReport.Reloading || it is AnalysisTopState.WithReport.Refreshing }
        .asLiveData(viewModelScope.coroutineContext)

    /** False only before the analysis is started (Initial): the binding shows the start panel exactly then. */
    val isEmptyLive: LiveData<Boolean> = stateMachine.observeState()
        .map { it !is AnalysisTopState.Initial }
        .distinctUntilChanged()
        .asLiveData(viewModelScope.coroutineContext)

    /**
     * Fed by onCategorySelected; the one-slot, drop-oldest buffer keeps only the latest pending
     * category if nobody collects.
     */
    private val _analysisCategory = MutableSharedFlow<WithdrawalCategory>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val analysisCategory: SharedFlow<WithdrawalCategory> = _analysisCategory.asSharedFlow()
    /**
     * Fires once per tap of the menu icon through onClickMenuIcon.
     */
    private val _menuIcon = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val menuIcon: SharedFlow<Unit> = _menuIcon.asSharedFlow()

    /**
     * Emits the app state's updateAnalysis flag, shared as events in viewModelScope.
     */
    val investmentFlow: SharedFlow<Boolean> = mapAppState(appStateMachine) { it.updateAnalysis }
        .shareEvents(viewModelScope)

    init {
        // initialize runs in a launched coroutine, while the Loading dispatch on the next line
        // happens synchronously during construction.
        viewModelScope.launch { stateMachine.initialize() }
        stateMachine.dispatch(WithdrawalReportState.Loading)
        // Sends only errors that are not ignorable to the inherited handleError; the four
        // exception types in isIgnorableError reach the screen only through the error state.
        stateMachine.observeState()
            .onEach { state ->
                if (state is AnalysisTopState.Error && !isIgnorableError(state.throwable)) {
                    handleError(state.throwable)
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Maintenance, logged-out, red-alert and force-update errors; any other throwable counts as
     * not ignorable.
     */
    internal fun isIgnorableError(e: Throwable) = e is MaintenanceException
            || e is LoggedOutException
            || e is RedAlertException || e is ForceUpdateException

    /**
     * Same dispatch as retry: WithdrawalReportState.Empty.
     */
    fun onRetry() {
        retry()
    }

    // The whole-screen error view binds this model as its BusyPopupModel; a tap there retries.
    override fun getTitle(): LiveData<AppString> = errorTitle
    override fun getMessage(): LiveData<AppString> = errorMessage
    /**
     * hide dispatches WithdrawalReportState.Empty through retry, the same as onRetry.
     */
    override fun hide() = onRetry()

    /**
     * Forwarded as an event on analysisCategory; a launched emit keeps this callback
     * non-suspending.
     */
    override fun onCategorySelected(category: WithdrawalCategory) {
        viewModelScope.launch { _analysisCategory.emit(category) }
    }

    /**
     * Synchronous read of the current state, for callers that cannot wait on isStateAnalyzed.
     */
    fun isStateAnalyzedNow(): Boolean = stateMachine.state is AnalysisTopState.WithReport

    /**
     * Order matters: labels become visible again (loading false) before animCanceled tells
     * observers the animation is over.
     */
    fun onAnimated() {
        viewModelScope.launch {
            _loading.emit(false)
            _animCanceled.emit(Unit)
        }
    }

    /**
     * Does nothing while no report date is held, i.e. before the first success or while
     * currentDate has no subscriber.
     */
    fun onClickCurrentDate() {
        currentDate.value?.let { date ->
            viewModelScope.launch { _refreshCurrentDate.emit(date) }
        }
    }

    /**
     * From an error state this acts like retry (Empty); from any other state like resolveError
     * (Cancelled).
     */
    fun onRefresh() {
        viewModelScope.launch {
            when (stateMachine.state) {
                is AnalysisTopState.Error -> stateMachine.dispatch(WithdrawalReportState.Empty)
                else -> stateMachine.dispatch(WithdrawalReportState.Cancelled)
            }
        }
    }

    fun resolveError() {
        viewModelScope.launch { stateMachine.dispatch(WithdrawalReportState.Cancelled) }
    }

    fun retry() {
        viewModelScope.launch { stateMachine.dispatch(WithdrawalReportState.Empty) }
    }

    fun onClickMenuIcon() {
        viewModelScope.launch { _menuIcon.emit(Unit) }
    }

    /**
     * Both dispatches run in one coroutine, so Initial is always sent before Loading.
     */
    fun startAnalysis() {
        viewModelScope.launch {
            stateMachine.dispatch(WithdrawalReportState.Initial)
            stateMachine.dispatch(WithdrawalReportState.Loading)
        }
    }

    /**
     * Builds four chart lines, each starting at the origin from dayEntries, then picks the x-axis
     * label days, publishes the label state and adds vertical markers at the plan's and current
     * line's last points. Sets _loading first, so the axes print nothing until onAnimated.
     */
    internal suspend fun buildChartData(data: WithdrawalReport): LineChartConfig {
        _loading.emit(true)
        // Last month's cumulative spend, drawn with no visible stroke and shown only as a fill.
        val lastMonth = LineConfig(
            dayEntries.plus(data.lastMonthInfo.dailies.buildDailyEntries()),
            "LABEL_LAST_MONTH",
            mode = LineDataSet.Mode.LINEAR,
            lineWidth = 0f,
            color = android.R.color.transparent,
            fillDirection = Direction.Y,
            filled = FilledConfig(2131100283),
        )
        // This month's full daily series, drawn dashed.
        val plan = LineConfig(
            dayEntries.plus(data.thisMonthInfo.dailies.buildDailyEntries()),
            "LABEL_PLAN",
            color = 2131100262,
            animationDuration = 500,
            dashed = DashedConfig(10f, 10f, 0f),
        )
        // This month's series cut to the first N daily points, N being the day of month of
        // currentDatetime; on the 15th with one point per day from day 1 it keeps days 1 to 15.
        val current = LineConfig(
            dayEntries.plus(
                data.thisMonthInfo.dailies.buildDailyEntries()
                    .take(data.currentDatetime.toLocalDate().dayOfMonth)
            ),
            "LABEL_CURRENT",
            color = 2131100262,
            animationDuration = 300,
        )

        val lines = listOf(lastMonth, plan, current)
        // Two x units of padding past the furthest entry; with day 31 as furthest, the x axis ends
        // at 33.
        val maxX = 2f + lines.maxOf { line -> line.entries.maxOf { it.x } }
        // Every line holds the origin entry, so maxOf never sees an empty list and maxY is at
        // least 0.
        val maxY = lines.maxOf { line -> line.entries.maxOf { it.y } }

        // Entries are sorted by x, so last() is each line's latest day; a line with no dailies
        // ends at the origin (0, 0).
        val lastEntries = lines.map { it.entries.last() }
        val lastMonthEnd = lastEntries[0]
        val planEnd = lastEntries[1]
        val currentEnd = lastEntries[2]
        // planDay is the last day in this month's dailies, currentDay the last day kept by the
        // cut-off.
        val planDay = planEnd.x.toInt()
        val currentDay = currentEnd.x.toInt()
        // The longer of last month and this month, e.g. a report dated 10 March of a non-leap year
        // gives max(28, 31) = 31.
        val lastDay = maxOf(
            data.currentDatetime.toLocalDate().minusMonths(1L).with(TemporalAdjusters.lastDayOfMonth()).dayOfMonth,
            data.currentDatetime.toLocalDate().with(TemporalAdjusters.lastDayOfMonth()).dayOfMonth
        )
        // Drop x-axis labels that would overlap their neighbours; the current day is always kept
        val labelDays = mutableListOf(1, planDay, currentDay, lastDay)
        // remove works by value and drops the first match; with plan 20, current 15 and lastDay 31
        // none of these rules fire and the labels stay 1, 15, 20, 31.
        if (planDay - currentDay <= 1) {
            labelDays.remove(planDay)
        }
        // Drops the month end when the plan label sits within two days of it.
        if (labelDays.contains(planDay) && lastDay - planDay <= 2) {
            labelDays.remove(lastDay)
        }
        // Drops the month end when the current day is within two days of it, e.g. current 30 and
        // lastDay 31.
        if (lastDay - currentDay <= 2) {
            labelDays.remove(lastDay)
        }
        // Drops day 1 when the current day is day 3 or earlier.
        if (currentDay - 1 <= 2) {
            labelDays.remove(1)
        }
        // Also drops day 1 when the plan label is still present at day 3 or earlier.
        if (labelDays.contains(planDay) && planDay - 1 <= 2) {
            labelDays.remove(1)
        }
        // Re-adds the current day when a value-based removal above took it out, e.g. when it
        // equals planDay or lastDay.
        if (!labelDays.contains(currentDay)) {
            labelDays.add(currentDay)
        }
        // Published before the config is returned, so the formatters already hold this chart's
        // labels when it draws.
        _selectedDays.emit(labelDays.toSet())
        _animated.emit(currentEnd.x)
        // Read by yenValueFormatter, so only the peak accumulation gets a yen label.
        _selectedDayId.emit(maxY.toLong())

        // Vertical dashed marker from the axis up to the plan's last point, carrying an icon at
        // its top entry.
        val planDeco = LineConfig(
            listOf(LineEntry(planEnd.x, 0f), LineEntry(planEnd.x, planEnd.y, 2131230941)),
            "LABEL_PLAN_DECO",
            lineWidth = 1f,
            color = 2131100265,
            drawIcons = true,
            animationDuration = 700,
            dashed = DashedConfig(7f, 7f, 0f),
        )
        val currentDeco = LineConfig(
            listOf(LineEntry(currentEnd.x, 0f), LineEntry(currentEnd.x, currentEnd.y, 2131230940)),
            "LABEL_CURRENT_DECO",
            lineWidth = 1f,
            color = 2131100265,
            drawIcons = true,
            animationDuration = 700,
        )
        // Carries last month's final total flat from its last day to maxX, so the fill reaches the
        // right edge.
        val lastMonthDeco = LineConfig(
            listOf(LineEntry(lastMonthEnd.x, lastMonthEnd.y), LineEntry(maxX, lastMonthEnd.y)),
            "LABEL_LAST_MONTH_DECO",
            mode = LineDataSet.Mode.LINEAR,
            lineWidth = 0f,
            color = android.R.color.transparent,
            fillDirection = Direction.Y,
            filled = FilledConfig(2131100283),
        )
        // The current marker is always included; the plan marker only when the plan's last entry
        // is not equal to the current line's last entry.
        val decorations = listOfNotNull(currentDeco, if (planEnd != currentEnd) planDeco else null)
        val chartLines = listOf(lastMonth, lastMonthDeco, plan, current)
        // All-zero accumulations would give a zero-height y axis, so 1 is used instead.
        val axisMaxY = if (maxY == 0f) 1f else maxY

        // Three axis configs follow the lines and markers; the y axis spans 0 to axisMaxY and the
        // x axis 0 to maxX.
        return LineChartConfig(
            chartLines,
            decorations,
            AxisConfig(false),
            AxisConfig(maximum = axisMaxY, minimum = 0f),
            AxisConfig(maximum = maxX, minimum = 0f),
        )
    }

    companion object {
        /**
         * The origin point placed in front of every line's entries.
         */
        private val dayEntries: List<LineEntry> = listOf(LineEntry(0f, 0f))
        /**
         * Matches a whole tag with its digits, including an empty <number></number>.
         */
        internal val numberTagRegex = Regex("<number>[0-9]*</number>")
        /**
         * Lookbehind and lookahead keep the tags out of the match, so only the digits are
         * returned.
         */
        private val numberContentRegex = Regex("(?<=<number>)[0-9]*(?=</number>)")
    }

    /**
     * Maps each daily record to (day of month of tradeDate, accumulation) and sorts by day,
     * whatever order the API returned them in.
     */
    private fun List<WithdrawalDailyInfo>.buildDailyEntries(): List<LineEntry> {
        return map { LineEntry(DateUtils.parseDate(it.tradeDate).dayOfMonth, it.accumulation) }
            .sortedBy { it.x }
    }


    /**
     * Passes each report's advice downstream, unchanged and unfiltered.
     */
    class ValueStringFlow(private val upstream: Flow<WithdrawalReport>): Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(ValueStringCollector(collector))
        }
    }

    /**
     * Emits one advice string per report received.
     */
    class ValueStringCollector(private val downstream: FlowCollector<String?>): FlowCollector<WithdrawalReport> {
        override suspend fun emit(value: WithdrawalReport) {
            downstream.emit(value.advice)
        }
    }

    /**
     * Same shape as ValueStringFlow, but passes busyMsg.
     */
    class NameStringFlow(private val upstream: Flow<WithdrawalReport>): Flow<String?> {
        override suspend fun collect(collector: FlowCollector<String?>) {
            upstream.collect(NameStringCollector(collector))
        }
    }

    class NameStringCollector(private val downstream: FlowCollector<String?>): FlowCollector<WithdrawalReport> {
        override suspend fun emit(value: WithdrawalReport) {
            downstream.emit(value.busyMsg)
        }
    }

    /**
     * Maps each string to one of two string ids; nothing is filtered out.
     */
    class MessageFlow(private val upstream: Flow<String?>) : Flow<AppString.StringId> {
        override suspend fun collect(collector: FlowCollector<AppString.StringId>) {
            upstream.collect(MessageCollector(collector))
        }
    }

    /**
     * Null and empty strings share the no-usage id; any other text gives the usage id.
     */
    class MessageCollector(private val downstream: FlowCollector<AppString.StringId>) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            downstream.emit(if (value.isNullOrEmpty()) stringId(R.string.l_analysis_label_no_usage) else stringId(R.string.l_analysis_label_usage))
        }
    }

    /**
     * Maps each string to the mask drawable id, or null when the string is null.
     */
    class IconFlow(private val upstream: Flow<String?>) : Flow<Int?> {
        override suspend fun collect(collector: FlowCollector<Int?>) {
            upstream.collect(IconCollector(collector))
        }
    }

    /**
     * An empty but non-null string still yields the drawable id.
     */
    class IconCollector(private val downstream: FlowCollector<Int?>) : FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            downstream.emit(if (value != null) R.drawable.bg_mask_opaque else null)
        }
    }

    /** 正規表現で抽出した部分を円表記に整形する */
    class FormatYenLambda: (MatchResult) -> String {
        /**
         * Runs on each matched tag and formats only its digits, e.g. "<number>5000</number>" is
         * passed to Formatter.Yen as "5000".
         */
        override fun invoke(result: MatchResult): String {
            return Formatter.Yen.format(requireNotNull(numberContentRegex.find(result.value)).value)
        }
    }

    /**
     * Used by canRefresh: true for every state except Idle.
     */
    class NotLoadingLambda: (AnalysisTopState) -> Boolean {
        override fun invoke(state: AnalysisTopState): Boolean {
            return state !is AnalysisTopState.Idle
        }
    }

    /**
     * Returns the login state's updateAnalysis flag.
     */
    class UpdateAnalysisLambda: (LoginState) -> Boolean {
        override fun invoke(it: LoginState): Boolean {
            return it.updateAnalysis
        }
    }

    /**
     * Orders entries by x alone; the type parameter T plays no part in the comparison.
     */
    class ValueComparator<T>: Comparator<LineEntry> {
        override fun compare(o: LineEntry, o1: LineEntry): Int {
            return compareValues(o.x, o1.x)
        }
    }

    /**
     * Passes on only Error states through ActionFilterCollector.
     */
    class ActionFilterFlow(private val upstream: Flow<AnalysisTopState?>) : Flow<AnalysisTopState?> {
        override suspend fun collect(collector: FlowCollector<AnalysisTopState?>) {
            upstream.collect(ActionFilterCollector(collector))
        }
    }

    /**
     * Every non-error value, null included, is dropped.
     */
    class ActionFilterCollector(private val downstream: FlowCollector<AnalysisTopState?>) : FlowCollector<AnalysisTopState?> {
        override suspend fun emit(value: AnalysisTopState?) {
            if (value is AnalysisTopState.Error) {
                downstream.emit(value)
            }
        }
    }

    /**
     * Passes on only WithReport.Success states through EventFilterCollector.
     */
    class EventFilterFlow(private val upstream: Flow<AnalysisTopState?>) : Flow<AnalysisTopState?> {
        override suspend fun collect(collector: FlowCollector<AnalysisTopState?>) {
            upstream.collect(EventFilterCollector(collector))
        }
    }

    /**
     * Reloading and refreshing states are dropped along with every other non-success value.
     */
    class EventFilterCollector(private val downstream: FlowCollector<AnalysisTopState?>) : FlowCollector<AnalysisTopState?> {
        override suspend fun emit(value: AnalysisTopState?) {
            if (value is AnalysisTopState.WithReport.Success) {
                downstream.emit(value)
            }
        }
    }

    /** 無視できないエラーの場合に true を流す */
    class ActiveStateCollector(private val downstream: FlowCollector<Boolean>, private val model: AnalysisTopViewModel) : FlowCollector<AnalysisTopState> {
        /**
         * Emits a value for every state: true only for an Error whose throwable isIgnorableError
         * rejects, false otherwise.
         */
        override suspend fun emit(value: AnalysisTopState) {
            downstream.emit(value is AnalysisTopState.Error && !model.isIgnorableError(value.throwable))
        }
    }
}

/** The report's current_datetime (the API result form, uuuuMMddHHmmss, as the binding reads it) as its date. */
private fun String.toLocalDate(): LocalDate = DateUtils.parseDateTime(this).toLocalDate()
