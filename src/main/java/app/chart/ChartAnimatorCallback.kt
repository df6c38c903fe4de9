package app.chart

import android.animation.ValueAnimator
import com.github.mikephil.charting.charts.LineChart

/** Redraws the chart on every frame of a line's animation. */
class ChartAnimatorCallback(private val chart: LineChart) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        chart.postInvalidate()
    }
}
