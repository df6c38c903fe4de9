package app.chart

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.floor

/**
 * Composes a [ValueFormatter] with an [Int] value.
 */
inline fun intFormatter(crossinline format: (Int) -> String) = object : ValueFormatter() {
    // floor rounds toward negative infinity, so 2.9 becomes 2 and -0.5 becomes -1.
    override fun getFormattedValue(value: Float): String {
        return format(floor(value).toInt())
    }
}

/**
 * Composes a [ValueFormatter] with a [Long] value.
 */
inline fun longFormatter(crossinline format: (Long) -> String) = object : ValueFormatter() {
    // Same flooring. A value beyond Long range clamps to Long.MAX_VALUE or Long.MIN_VALUE.
    override fun getFormattedValue(value: Float): String {
        return format(floor(value).toLong())
    }
}
