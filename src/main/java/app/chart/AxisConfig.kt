package app.chart

/** Whether an axis is shown, and its fixed range. */
data class AxisConfig(val enabled: Boolean = true, val maximum: Float = 0f, val minimum: Float = 0f) {
    val max: Float get() = maximum
    val min: Float get() = minimum
}
