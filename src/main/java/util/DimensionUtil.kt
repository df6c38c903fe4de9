/*
 * Scales dp by the system display density through one function that three aliases call, and
 * renders stack traces as text.
 */
package util

import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts dp to pixels with the display's density. */
object DimensionUtil {
    /**
     * Rounds to the nearest pixel: at density 2.625, 10 dp is 26.25, giving 26 px.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
    fun dp(dp: Int): Int = dpToPx(dp)
    fun toPx(dp: Int): Int = dpToPx(dp)
    fun toPixels(dp: Int): Int = dpToPx(dp)
    fun describe(cause: Throwable): String = cause.stackTraceToString()
}
