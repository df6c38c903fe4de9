/*
 * Binds an AnalysisTopViewModel's LiveData values to a title, a subtitle, a value text view, a
 * visibility group and a line chart. Changes arrive as dirty bits in mDirtyFlags, set by
 * setViewModel, invalidateAll or onFieldChange. executeBindings later consumes those bits and
 * updates only the views whose bits are set. The chart block turns a LineChartConfig into data
 * sets, registers an animator for each set on the chart's renderer map, starts them, and posts a
 * redraw and a listener action afterwards. Clicks on the value view and the chart callback are
 * routed back to the view model through onIndexedClick and onFirstAction.
 */
package app.databinding

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.callback.ChartCallback
import app.chart.ChartAnimatorCallback
import app.chart.ChartAnimatorConfig
import app.chart.ChartListener
import app.chart.InvalidateRunnable
import app.chart.ActionRunnable
import app.chart.LineChartConfig
import app.chart.LineRendererMap
import app.adapters.TextBindingAdapter
import app.binding3.setVisible
import app.dialog.setClickListenerCompat
import app.helpers.setFormattedDate
import app.helpers.setStartDrawableRes
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.renderer.DataRenderer
import jp.co.qualatro.rgra.common.AppString
import jp.co.qualatro.rgra.feature.top.analysis.AnalysisTopViewModel
import jp.co.qualatro.rgra.feature.top.utils.graph.Direction
import listeners.IndexedClickListener

/**
 * Built from a mapped bindings array. Slot 0 is the root ConstraintLayout, and slots 1 to 5 are
 * the views with binding expressions. Slots 6 and 7 come from sViewsWithIds. The 7 passed to the
 * base class is the count of observed local fields, matching ids 0 to 6 in onFieldChange.
 */
class AnalysisTopBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : AnalysisTopBinding(
    bindingComponent,
    root,
    7,
    bindings[3] as TextView,
    bindings[6] as TextView,
    bindings[4] as LineChart,
    bindings[5] as Group,
    bindings[2] as TextView,
    bindings[7] as View,
    bindings[1] as TextView
), IndexedClickListener.OnIndexedClick, ChartCallback.ChartHandler {

    /**
     * Maps 8 views under root into the bindings array, then delegates to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds)
    )

    /**
     * Holds one bit per input: 1, 2, 4, 8, 16, 32 and 64 for LiveData fields 0 to 6, 128 for the
     * view model and 256 for a full invalidation. Starting at -1 sets every bit until
     * invalidateAll in init narrows it to 256.
     */
    private var mDirtyFlags: Long = -1L

    /**
     * Click listener for valueView, built with this binding as handler and source id 1. It is
     * attached only in a 256 pass of executeBindings.
     */
    private val mCallback24: View.OnClickListener

    /**
     * Built with this binding as handler and source id 2. It is posted to the chart after the
     * longest line animation.
     */
    private val mCallback25: ChartListener

    init {
        this.titleView.setTag(null)
        this.chart.setTag(null)
        this.group.setTag(null)
        this.valueView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.subtitleView.setTag(null)
        // Stores this binding on the root view under a resource-id key, so the binding can be
        // looked up from the view.
        root.setTag(2131296689, this)
        this.mCallback24 = IndexedClickListener(this, 1)
        this.mCallback25 = ChartCallback(this, 2)
        // Runs last in init so the first executeBindings sees bit 256 and runs every block,
        // including the one-time click listener setup.
        this.invalidateAll()
    }

    /**
     * Sets bit 128, which is in every LiveData block's mask, so the next pass re-reads and
     * re-registers all seven LiveData fields from the new view model. With a null view model those
     * values read as null or false.
     */
    override fun setViewModel(viewModel: AnalysisTopViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 128L
        }
        this.notifyPropertyChanged(38)
        this.requestRebind()
    }

    /**
     * Ignores sourceId and does nothing while no view model is set.
     */
    override fun onFirstAction(sourceId: Int) {
        val viewModel: AnalysisTopViewModel? = this.viewModel
        if (viewModel != null) viewModel.onAnimated()
    }

    /**
     * Reads the view model at click time, so the listener attached once still reaches a view model
     * that is replaced later.
     */
    override fun onIndexedClick(sourceId: Int, view: View?) {
        val viewModel: AnalysisTopViewModel? = this.viewModel
        if (viewModel != null) viewModel.onClickCurrentDate()
    }

    /**
     * Each block runs when its own LiveData bit, 128 or 256 is set. For example, a canRefresh
     * change sets only bit 1, so 1 and 385 is non-zero and the group is updated. Masks 394, 388,
     * 400, 416 and 448 then skip every other block.
     */
    override fun executeBindings() {
        var flags: Long = 0L
        // Takes and clears the flags under the lock, so changes that arrive during this pass set
        // new bits and cause another pass rather than being lost.
        synchronized(this) {
            flags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

        val viewModel: AnalysisTopViewModel? = this.viewModel
        val isValue: Boolean
        val currentDateTextIsNull: Boolean
        val currentDateKeyValue: String?
        val chartDataValue: LineChartConfig?
        val selectedDateDayValue: Int?
        val selectedDateLabelValue: String?
        val lastMonthValue: String?
        var currentDateTextValue: String?

        if (flags and 511L != 0L) {
            // updateLiveDataRegistration(n, ...) observes the LiveData as local field n, whose
            // changes come back through onFieldChange as bit 1 shl n.
            if (flags and 385L != 0L) {
                val canRefresh: LiveData<Boolean>? = viewModel?.canRefresh
                updateLiveDataRegistration(0, canRefresh)
                // safeUnbox turns a missing LiveData or value into false.
                isValue = ViewDataBinding.safeUnbox(canRefresh?.value)
            } else {
                isValue = false
            }

            // Last month text and the date label share mask 394 (bits 2 and 8), so a change to
            // either one re-reads both.
            if (flags and 394L != 0L) {
                val lastMonthText: LiveData<String>? = viewModel?.lastMonthText
                val selectedDateLabel: LiveData<AppString>? = viewModel?.selectedDateLabel
                updateLiveDataRegistration(1, lastMonthText)
                updateLiveDataRegistration(3, selectedDateLabel)
                lastMonthValue = lastMonthText?.value
                val selectedDateLabelString: AppString? = selectedDateLabel?.value
                // Resolves the label with the root view's context. A null label stays null here
                // and becomes an empty string at setFormattedDate.
                selectedDateLabelValue = selectedDateLabelString?.resolve(root.context)
            } else {
                selectedDateLabelValue = null
                lastMonthValue = null
            }

            if (flags and 388L != 0L) {
                val currentDateText: LiveData<String>? = viewModel?.currentDateText
                updateLiveDataRegistration(2, currentDateText)
                currentDateTextValue = currentDateText?.value
                currentDateTextIsNull = currentDateTextValue == null
                if (flags and 388L != 0L) {
                    flags = flags or if (currentDateTextIsNull) 1024L else 512L
                }
            } else {
                currentDateTextValue = null
                currentDateTextIsNull = false
            }

            if (flags and 400L != 0L) {
                val currentDateKey: LiveData<String>? = viewModel?.currentDateKey
                updateLiveDataRegistration(4, currentDateKey)
                currentDateKeyValue = currentDateKey?.value
            } else {
                currentDateKeyValue = null
            }

            if (flags and 416L != 0L) {
                val chartData: LiveData<LineChartConfig>? = viewModel?.chartData
                updateLiveDataRegistration(5, chartData)
                chartDataValue = chartData?.value
            } else {
                chartDataValue = null
            }

            if (flags and 448L != 0L) {
                val selectedDateDay: LiveData<Int>? = viewModel?.selectedDateDay
                updateLiveDataRegistration(6, selectedDateDay)
                selectedDateDayValue = selectedDateDay?.value
            } else {
                selectedDateDayValue = null
            }
        } else {
            selectedDateDayValue = null
            isValue = false
            chartDataValue = null
            selectedDateLabelValue = null
            currentDateKeyValue = null
            lastMonthValue = null
            currentDateTextValue = null
            currentDateTextIsNull = false
        }

        // When the current date text is null, the subtitle falls back to a string resource instead
        // of showing nothing.
        if (flags and 388L != 0L) {
            if (currentDateTextIsNull) {
                currentDateTextValue = this.subtitleView.resources.getString(2131887109)
            }
        } else {
            currentDateTextValue = null
        }

        // titleView shows the current date key.
        if (flags and 400L != 0L) {
            TextBindingAdapter.setText(this.titleView, currentDateKeyValue)
        }

        // With a null chart config the block does nothing, so the chart keeps whatever data it
        // already had.
        if (flags and 416L != 0L) {
            val lineChart: LineChart = this.chart
            val listener: ChartListener = this.mCallback25
            if (chartDataValue != null) {
                // Joins lines and additionalLines in that order, and each line becomes one
                // LineDataSet.
                val dataSets: List<ILineDataSet> =
                    (chartDataValue.lines + chartDataValue.additionalLines).map { line ->
                        val entries: List<Entry> = line.entries.map { point ->
                            val x = point.x
                            val y = point.y
                            val iconRes = point.iconRes
                            // A point without iconRes gets no icon; otherwise the drawable is
                            // loaded from the chart's context.
                            val icon: Drawable? = if (iconRes == null) {
                                null
                            } else {
                                ContextCompat.getDrawable(lineChart.context, iconRes.toInt())
                            }
                            Entry(x, y, icon)
                        }
                        val set = LineDataSet(entries, line.label)
                        set.setMode(line.mode)
                        set.setLineWidth(line.lineWidth)
                        set.setColor(ContextCompat.getColor(lineChart.context, line.colorRes))
                        set.setDrawCircles(line.drawCircles)
                        set.setDrawValues(line.drawValues)
                        set.setDrawIcons(line.drawIcons)
                        // Filling is on only when fill is set. Its alpha comes from the fill color
                        // itself, so a color with alpha 0x80 gives a fill alpha of 128.
                        set.setDrawFilled(line.fill != null)
                        val fill = line.fill
                        if (fill != null) {
                            val fillColor = ContextCompat.getColor(lineChart.context, fill.colorRes)
                            set.setFillColor(fillColor)
                            set.setFillAlpha(Color.alpha(fillColor))
                        }
                        val dash = line.dash
                        if (dash != null) {
                            set.enableDashedLine(dash.lineLength, dash.spaceLength, dash.phase)
                        }
                        val renderer: DataRenderer = lineChart.renderer
                        // The chart must use a LineRendererMap renderer; any other renderer throws
                        // IllegalStateException with this message.
                        check(renderer is LineRendererMap) { "Set LinesChartRenderer to renderer." }
                        val animatorConfig = ChartAnimatorConfig(
                            line.animationDirection,
                            line.animationDuration,
                            ChartAnimator(ChartAnimatorCallback(lineChart))
                        )
                        // Keys each new data set to its own animator config, whose ChartAnimator
                        // is given a callback on this chart.
                        renderer[set] = animatorConfig
                        set
                    }
                // Data is set before the axis limits are applied and before the animations start.
                lineChart.setData(LineData(dataSets))

                val axisRight: YAxis = lineChart.axisRight
                axisRight.setEnabled(chartDataValue.rightAxis.enabled)
                axisRight.setAxisMaximum(chartDataValue.rightAxis.max)
                axisRight.setAxisMinimum(chartDataValue.rightAxis.min)
                val axisLeft: YAxis = lineChart.axisLeft
                axisLeft.setEnabled(chartDataValue.leftAxis.enabled)
                axisLeft.setAxisMaximum(chartDataValue.leftAxis.max)
                axisLeft.setAxisMinimum(chartDataValue.leftAxis.min)
                val xAxis: XAxis = lineChart.xAxis
                xAxis.setEnabled(chartDataValue.xAxis.enabled)
                xAxis.setAxisMaximum(chartDataValue.xAxis.max)
                xAxis.setAxisMinimum(chartDataValue.xAxis.min)

                // 最長のアニメーション終了後に再描画し、系列の最長時間後にリスナーへ通知する
                val maxLineDuration: Int = (chartDataValue.lines + chartDataValue.additionalLines)
                    .maxOfOrNull { it.animationDuration } ?: 0
                // Taken over every entry now in the renderer map, not only the sets built in this
                // pass, while maxLineDuration uses only the current lines. With durations 300 and
                // 800 in both, each gives 800; an empty source gives 0.
                val maxAnimatorDuration: Long = ((lineChart.renderer as LineRendererMap).entries
                    .maxOfOrNull { it.value.duration } ?: 0).toLong()
                // Posts a redraw after the longest animator duration.
                lineChart.postDelayed(InvalidateRunnable(lineChart), maxAnimatorDuration)
                for (entry in (lineChart.renderer as LineRendererMap).entries) {
                    val value: ChartAnimatorConfig = entry.value
                    // Only the X and Y directions start an animation; any other direction leaves
                    // its set without one.
                    when (value.direction) {
                        Direction.X -> value.animator.animateX(value.duration)
                        Direction.Y -> value.animator.animateY(value.duration)
                        else -> Unit
                    }
                }
                // Posts an ActionRunnable wrapping mCallback25 after the longest line duration,
                // which is 0 when there are no lines.
                lineChart.postDelayed(ActionRunnable(listener), maxLineDuration.toLong())
                lineChart.setMaxVisibleValueCount(1000)
            }
        }

        // Group visibility follows canRefresh.
        if (flags and 385L != 0L) {
            setVisible(this.group, isValue)
        }

        // Runs only on a full invalidation, not on view model changes, because onIndexedClick
        // reads the current view model itself.
        if (flags and 256L != 0L) {
            this.valueView.setClickListenerCompat(this.mCallback24)
        }

        if (flags and 448L != 0L) {
            // A null day is passed through unchanged.
            this.valueView.setStartDrawableRes(selectedDateDayValue)
        }

        if (flags and 394L != 0L) {
            // Passes null as the second argument, and an empty string when no label was resolved.
            this.valueView.setFormattedDate(
                lastMonthValue,
                null,
                selectedDateLabelValue.orEmpty()
            )
        }

        if (flags and 388L != 0L) {
            TextBindingAdapter.setText(
                this.subtitleView,
                currentDateTextValue
            )
        }
    }

    /**
     * Returns true while any dirty bit is set, including the 256 set by invalidateAll.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }

            return false
        }
    }

    /**
     * Replaces the flags instead of adding to them, because 256 alone is enough when every block's
     * mask contains it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 256L
        }

        this.requestRebind()
    }

    /**
     * Local ids 0 to 6 match the registrations in executeBindings and set bit 1 shl id. Only
     * fieldId 0 marks a change; returning true tells the base class a rebind is needed, and any
     * other id returns false.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 1L
                    }
                    return true
                }
                return false
            }
            1 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 2L
                    }
                    return true
                }
                return false
            }
            2 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 4L
                    }
                    return true
                }
                return false
            }
            3 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 8L
                    }
                    return true
                }
                return false
            }
            4 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 16L
                    }
                    return true
                }
                return false
            }
            5 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 32L
                    }
                    return true
                }
                return false
            }
            6 -> {
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 64L
                    }
                    return true
                }
                return false
            }
            else -> return false
        }
    }

    companion object {
        /**
         * Lists views without binding expressions, keyed by resource id, with their slots in the
         * bindings array. Slots 6 and 7 are passed to the base class as a TextView and a View.
         */
        private val sViewsWithIds: SparseIntArray =
            SparseIntArray().apply {
                put(2131296472, 6)
                put(2131296979, 7)
            }
    }
}
