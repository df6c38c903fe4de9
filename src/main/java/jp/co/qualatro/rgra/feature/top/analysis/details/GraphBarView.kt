/*
 * A FrameLayout that inflates a plain item layout and sizes one bar by a month's amount relative
 * to its average. The label turns bold when the view is selected. bind sets the label and the bar
 * height, and the width is fixed to one sixth of the screen.
 */
package jp.co.qualatro.rgra.feature.top.analysis.details

import android.content.Context
import android.graphics.Typeface
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ItemPlainBinding
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.AppString
import kotlinx.parcelize.Parcelize
import app.dialog.ViewUtils
import kotlin.math.ceil

internal class GraphBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    @Parcelize
    internal data class GraphData(
        val title: AppString,
        val average: Long,
        val amount: Long,
    ) : Parcelable

    private val binding = ItemPlainBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    /**
     * Although lazy, this is first read in init, so it is computed during construction.
     */
    private val itemWidth: Int by lazy {
        ViewUtils.screenWidth(context) / 6
    }

    /**
     * The pixel height that a 120% ratio maps to.
     */
    private val barMaxHeight = resources.getDimensionPixelSize(
        R.dimen.item_withdrawal_graph_bar_max_height
    ).toFloat()

    init {
        binding.root.apply {
            layoutParams = layoutParams.apply {
                width = itemWidth
            }
        }
        // This goes through the setSelected override below, so the label starts with the regular
        // typeface; binding is already initialized at this point.
        isSelected = false
    }

    fun bind(data: GraphData) {
        binding.labelView.text = data.title.resolve(context)

        val amount = data.amount
        val average = data.average
        // Amount as a percentage of the average; the bar is capped at 120%.
        val ratio = if (average <= 0L) {
            0f
        } else {
            // For example, an amount of 1500 against an average of 1000 gives 150, which is
            // clamped to 120 below. A negative amount is clamped to 0.
            amount.toFloat() / average * 100
        }
        binding.graph.apply {
            val ratioClamped = ratio.coerceIn(
                minimumValue = 0f,
                maximumValue = 120f,
            )
            // INVISIBLE rather than GONE, so an empty bar still takes up its space.
            visibility = if (ratioClamped == 0f) INVISIBLE else VISIBLE
            layoutParams = layoutParams.apply {
                // ceil keeps any nonzero ratio at least one pixel tall. For example, with
                // barMaxHeight 240, a ratio of 50 gives 100 pixels.
                height = ceil(
                    barMaxHeight / 120f * ratioClamped
                ).toInt()
            }
            requestLayout()
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.labelView.setTypeface(
            if (selected) {
                Typeface.DEFAULT_BOLD
            } else {
                Typeface.DEFAULT
            },
        )
    }
}
