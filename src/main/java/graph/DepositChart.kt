package graph

/**
 * The deposit screen's monthly chart: one entry per statement month, with the month's income and
 * spending and the weighted median the bars are scaled against.
 */
class DepositChart {
    data class Entry(
        val yearMonth: String,
        val month: Int,
        val median: Long,
        val income: Long,
        val spending: Long,
    )
}
