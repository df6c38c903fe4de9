package app.chart

/** Fill under a line; the colour resource's alpha becomes the fill alpha. */
data class FilledConfig(val colorRes: Int)
