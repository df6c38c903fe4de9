package jp.co.qualatro.rgra.feature.borrowing

/**
 * A housing-loan row: its content, and whether tapping it applies for a loan.
 */
interface BaseHousingLoanCardContent : LoanCardContent {
    val isApplication: Boolean
}
