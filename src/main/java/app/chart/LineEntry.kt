package app.chart

/** A point of a chart line; [iconRes] is a drawable drawn at the point. */
data class LineEntry(val x: Float, val y: Float, val iconRes: Int? = null) {
    constructor(x: Number, y: Number) : this(x.toFloat(), y.toFloat())
}
