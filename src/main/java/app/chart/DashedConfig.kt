package app.chart

/** Dash pattern of a line, in pixels. */
data class DashedConfig(val lineLength: Float, val spaceLength: Float, val phase: Float)
