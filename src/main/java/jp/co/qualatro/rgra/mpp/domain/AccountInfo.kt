package jp.co.qualatro.rgra.mpp.domain

/**
 * Savings accounts with the server time and whether another one may be opened (ROBM0609).
 */
data class AccountInfo(
    val currentDatetime: String,
    val accounts: List<Account>,
    val isOpeningAvailable: Boolean,
)
