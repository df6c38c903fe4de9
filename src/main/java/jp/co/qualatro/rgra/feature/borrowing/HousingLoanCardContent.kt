package jp.co.qualatro.rgra.feature.borrowing

interface HousingLoanCardContent : BaseHousingLoanCardContent {
    /**
     * Adds an enabled flag to the base housing-loan content.
     */
    override val isEnabled: Boolean
}
