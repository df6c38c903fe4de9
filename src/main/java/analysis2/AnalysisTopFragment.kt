/*
 * Builds the analysis screen, which has a line chart, a category list, a progress dialog and a
 * busy popup, and drives all of them from AnalysisTopViewModel. onCreateView inflates the binding,
 * binds both view models, and sets up the chart's renderers, axes and offsets before resetChart
 * clears it. onViewCreated then collects several view-model flows inside the view lifecycle to
 * reset or redraw the chart, reload the list, show or dismiss popups and navigate. Error dialogs
 * are raised through the ErrorDisplay overrides, and the button results come back through
 * callback, which picks between retry and resolveError by dialog tag.
 */
package analysis2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.feature.top.R
import jp.co.qualatro.rgra.feature.top.TopViewModel
import jp.co.qualatro.rgra.feature.top.analysis.AnalysisTopViewModel
import app.analysis.category.AnalysisCategoryList
import app.databinding.TopFragmentBinding
import app.chart.LabelColorXAxisRenderer
import jp.co.qualatro.rgra.feature.top.utils.graph.LinesChartRenderer
import app.popup.BusyPopup
import app.analytics2.ScreenTracker
import app.api.errors.BaseApiException
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import app.dialog.CommonDialogFragment.CallbackProvider
import app.dialog.CommonDialogFragment.ResultCallback
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.FragmentStateFactory
import app.dialog.FragmentStateMachineFactory
import app.navigation.Navigator
import app.ui.list.DividerItemDecoration
import util.DimensionUtil as DisplayUtils
import kotlinx.coroutines.launch

/**
 * アナ2画面を表すFragment
 * 主な責務：グラフの構築、LiveData/Flowの購読、ViewModelとのバインド
 */
@AndroidEntryPoint
class AnalysisTopFragment : BaseHiltFragment(), ErrorDisplay, CallbackProvider {

    /**
     * Both offsets are converted from dp to px once, when the companion is first loaded.
     */
    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * アナ2グラフ上下のオフセット
         */
        private val chartTopOffset = DisplayUtils.dpToPx(32).toFloat()

        /**
         * グラフX軸ラベルの位置補正値(px)
         */
        private val xAxisOffset = DisplayUtils.dpToPx(4).toFloat()
    }

    /**
     * This is assigned at the end of onCreateView, so code that runs before then must not read it.
     */
    internal var binding: TopFragmentBinding by FragmentStateFactory.autoCleared(this)

    /** TopViewModel */
    private val topViewModel by activityViewModels<TopViewModel>()

    /**
     * This is scoped to this fragment, unlike topViewModel, which is shared with the activity.
     */
    internal val analysisViewModel by viewModels<AnalysisTopViewModel>()

    @Inject
    lateinit var navigator: ScreenTracker

    @Inject
    lateinit var navigation: Navigator

    /** アナ2カテゴリリストのアダプター */
    internal var adapter: AnalysisCategoryList by FragmentStateFactory.autoCleared(this)

    /** プログレスダイアログ */
    internal lateinit var progressDialog: ProgressDialog

    /** ビジーポップアップ */
    internal val busyPopup: BusyPopup by FragmentStateMachineFactory.createFragmentStateMachine {
        // The popup is shown by refreshCurrentDate emissions and dismissed when investmentFlow
        // emits false.
        BusyPopup(
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The adapter is created before inflation because recyclerView takes it further down, and
        // resetChart does not touch it.
        adapter = AnalysisCategoryList(viewModel = analysisViewModel)
        // Inflating with attachToRoot false lets the fragment manager attach the returned root
        // itself.
        return TopFragmentBinding.inflate(inflater, container, false).also {
            // region Data Binding
            it.apply {
                it.setTopModel(topViewModel)
                it.setAnalysisTopModel(analysisViewModel)
                // With the view lifecycle owner set, LiveData used in the layout expressions stops
                // updating once the view is destroyed.
                it.lifecycleOwner = viewLifecycleOwner
            }
            // endregion


            val chart: LineChart = it.analysisGraph.chart

            // resetChart casts the renderer to LinesChartRenderer, so this assignment has to
            // happen before the resetChart call below.
            chart.renderer = LinesChartRenderer(
                chart = chart,
                animator = chart.animator,
                viewPortHandler = chart.viewPortHandler,
            )

            // The label renderer gets the view model's xLabelColor and a lambda that returns this
            // chart, and it shares the left-axis transformer so labels line up with the plotted
            // values.
            chart.setXAxisRenderer(
                LabelColorXAxisRenderer(
                    viewPortHandler = chart.viewPortHandler,
                    xAxis = chart.xAxis,
                    trans = chart.getTransformer(YAxis.AxisDependency.LEFT),
                    labelRotationAngle = 2,
                    creditInfo = analysisViewModel.xLabelColor,
                    chartProvider = { chart },
                )
            )

            chart.setNoDataText(null)

            with(chart.legend) { isEnabled = false }

            with(chart.description) { isEnabled = false }

            // With touch disabled, the chart cannot be dragged, zoomed or highlighted.
            chart.setTouchEnabled(false)

            // The left axis carries the yen-formatted values and uses the same colour for its axis
            // line and grid lines.
            chart.axisLeft.let { axisY ->
                axisY.valueFormatter = analysisViewModel.yenValueFormatter

                axisY.axisLineColor = ContextCompat.getColor(
                    chart.context,
                    R.color.gallery_bactakcoreria
                )

                axisY.gridColor = ContextCompat.getColor(
                    chart.context,
                    R.color.gallery_bactakcoreria
                )

                axisY.axisLineWidth = 1f

                axisY.gridLineWidth = 1f

                axisY.textSize = 14f

                axisY.textColor =
                    ContextCompat.getColor(chart.context, R.color.chart_y_axis_label)

                // The viewport's left offset is 0, so the labels are drawn inside the content
                // area, where they stay visible.
                axisY.position = YAxis.YAxisLabelPosition.INSIDE_CHART

                // Passing true forces exactly three evenly spaced labels from the axis minimum to
                // its maximum.
                axisY.setLabelCount(3, true)

                axisY.yOffset = 20.0f
            }

            // The X axis keeps its labels but hides its line and grid by drawing them transparent.
            chart.xAxis.let { axisX ->
                axisX.valueFormatter = analysisViewModel.xLabelFormatter

                axisX.axisLineColor =
                    ContextCompat.getColor(chart.context, android.R.color.transparent)

                axisX.gridColor =
                    ContextCompat.getColor(chart.context, android.R.color.transparent)

                axisX.textSize = 14f

                axisX.position = XAxis.XAxisPosition.BOTTOM

                // The labels sit xAxisOffset (4dp) below the bottom edge, within the
                // chartTopOffset margin set below.
                axisX.yOffset = xAxisOffset
            }

            // チャート上下にマージンを追加
            chart.setViewPortOffsets(0f, chartTopOffset, 0f, chartTopOffset)

            // 表示をリフレッシュ
            resetChart(chart = chart)

            it.recyclerView.adapter = adapter
            it.recyclerView.addItemDecoration(DividerItemDecoration())

            this.binding = it
        }.root
    } // onCreateView

    /**
     * チャートを初期状態に戻す
     *
     * @param chart LineChart
     */
    internal fun resetChart(chart: LineChart) {

        (chart.renderer as LinesChartRenderer).clear()
        // An empty LineData clears the old series, along with the renderer state cleared just
        // above.
        chart.data = LineData()
        // The Y range starts from 0 at the bottom, and the X range is fixed at 0 to 2 until new
        // data and limits are set.
        chart.axisLeft.axisMaximum = Float.MAX_VALUE
        chart.axisLeft.axisMinimum = 0f
        chart.xAxis.axisMaximum = 2f
        chart.xAxis.axisMinimum = 0.0f
        // The chart is redrawn so the cleared state appears at once.
        chart.invalidate()

    } // resetChart


    /**
     * Retryable errors are always shown as a dialog here rather than being logged.
     */
    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    /**
     * The dialog takes its title and message from the exception.
     */
    override fun LifecycleOwner.showGenericAlert(throwable: BaseApiException) {
        app.dialog2.GenericDialog.show(this, throwable.msgTitle, throwable.message)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The dialog is built here, before the loading collector below can call show or dismiss on
        // it.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        // 各Flowはビューのライフサイクルに縛って購読する

        // グラフ表示に必要なマスターが取得されるまでプログレスを表示
        val loadingFlow = analysisViewModel.isLoading
        val loadingOwner = viewLifecycleOwner
        // Each collector below runs only while the view is at least STARTED, and it starts again
        // after each restart.
        loadingOwner.lifecycleScope.launch {
            loadingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadingFlow.collect { isLoading ->
                    if (isLoading) progressDialog.show() else progressDialog.dismiss()
                }
            }
        }

        // チャートの初期化
        val chartResetFlow = analysisViewModel.refresh
        val chartResetOwner = viewLifecycleOwner
        chartResetOwner.lifecycleScope.launch {
            chartResetOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                chartResetFlow.collect {
                    // The binding is read at each emission, so the chart that gets reset is always
                    // the current view's chart.
                    resetChart(binding.analysisGraph.chart)
                }
            }
        }

        // チャート表示領域の再描画
        val chartDrawFlow = analysisViewModel.animCanceled
        val chartDrawOwner = viewLifecycleOwner
        chartDrawOwner.lifecycleScope.launch {
            chartDrawOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                chartDrawFlow.collect {
                    binding.analysisGraph.chart.invalidate()
                }
            }
        }

        // カテゴリ一覧の更新
        val itemsFlow = analysisViewModel.updateList
        val itemsOwner = viewLifecycleOwner
        itemsOwner.lifecycleScope.launch {
            itemsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                itemsFlow.collect {
                    // The adapter reloads its categories, using the view model it was given in
                    // onCreateView.
                    adapter.loadCategories()
                }
            }
        }

        val messageFlow = analysisViewModel.refreshCurrentDate
        val messageOwner = viewLifecycleOwner
        messageOwner.lifecycleScope.launch {
            messageOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                messageFlow.collect { message ->
                    busyPopup.setMessage(message)
                    // The message is set before show, and the popup is anchored to the toolbar.
                    busyPopup.show(binding.toolbar)
                }
            }
        }

        // カテゴリ設定画面への遷移
        val categoryFlow = analysisViewModel.analysisCategory
        val categoryOwner = viewLifecycleOwner
        categoryOwner.lifecycleScope.launch {
            categoryOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                categoryFlow.collect { category ->
                    navigation.openWithdrawalCategory(requireContext(), category)
                }
            }
        }

        val scrollFlow = analysisViewModel.menuIcon
        val scrollOwner = viewLifecycleOwner
        scrollOwner.lifecycleScope.launch {
            scrollOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                scrollFlow.collect {
                    // menuIcon is also handed to lifecycleNavigationCollector below, so each
                    // emission reaches both that collector and this scroll to the top of the list.
                    binding.recyclerView.scrollToPosition(0)
                }
            }
        }

        // The toolbar's settings item (onClickMenuIcon) opens the settings.
        viewLifecycleOwner.lifecycleScope.launch {
            // The view lifecycle owner, the menuIcon flow and this fragment are passed to
            // lifecycleNavigationCollector.
            lifecycleNavigationCollector(viewLifecycleOwner, analysisViewModel.menuIcon, this@AnalysisTopFragment)
        }

        val busyFlow = analysisViewModel.investmentFlow
        val busyOwner = viewLifecycleOwner
        busyOwner.lifecycleScope.launch {
            busyOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only false does anything here; a true value leaves the popup as it is.
                busyFlow.collect { isBusy ->
                    if (!isBusy) busyPopup.dismiss()
                }
            }
        }

        val data = analysisViewModel.errorEvent
        // Error events come as LiveData and are observed with the view lifecycle owner, each one
        // wrapped for ErrorLogHandler.
        data.observe(
            viewLifecycleOwner, EventObserver(
                ErrorLogHandler(this@AnalysisTopFragment))
        )

        analysisViewModel.isEmptyLive.observe(viewLifecycleOwner) { isEmpty ->
            val visibility = when {
                isEmpty -> {
                    View.VISIBLE
                }
                else -> View.GONE
            }
            // The placeholder is looked up in the root at each change, and the !! throws if the
            // layout has no isEmptyPlaceholder view.
            this@AnalysisTopFragment.binding.root.findViewById<View>(R.id.isEmptyPlaceholder)!!.visibility = visibility
        }
    }

    /**
     * Each read builds a new ResultCallback, and tags that are not listed are ignored.
     */
    override val callback: ResultCallback
        get() = ResultCallback { which, tag ->
            when (tag) {
                "TAG_DIALOG_MPP_RETRYABLE" -> {
                    // Retry is offered only in the analyzed-now state, matching the retry dialog
                    // that showMppRetryable picks in that same state.
                    if (analysisViewModel.isStateAnalyzedNow()) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            analysisViewModel.retry()
                        } else {
                            analysisViewModel.resolveError()
                        }
                    } else {
                        analysisViewModel.resolveError()
                    }
                }

                "TAG_DIALOG_RED_ALERT" -> analysisViewModel.retry()

                "TAG_DIALOG_UNRETRYABLE",
                "TAG_DIALOG_MPP_UNRETRYABLE",
                "TAG_DIALOG_RETRYABLE" ->
                    analysisViewModel.resolveError()
            }
        }

    /**
     * The dialog with a retry action is used only while the view model reports the analyzed-now
     * state; in every other state the plain dialog is shown.
     */
    override fun LifecycleOwner.showMppRetryable(
        context: Context,
        throwable: MppRetryableException
    ) {
        when {
            analysisViewModel.isStateAnalyzedNow() -> run {
                showMppRetryableWithRetry(
                    context,
                    throwable
                )
            }

            else -> run { showMppRetryableDialog(context, throwable) }
        }
    }

}
