package summary

/**
 * One row of a deposit's details as item_details_content shows it (SummaryBindingImpl): title,
 * subtitle, value, an optional amount and an optional note.
 */
interface DepositSummaryViewModel {
    val title: String?
    val subtitle: String?
    val value: String?
    val amount: String?
    val note: String?
}
