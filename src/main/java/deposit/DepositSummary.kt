package deposit

/** The header row of the fixed-deposit top: the total balance and the time it was read. */
data class DepositSummary(val name: String, val value: String)
