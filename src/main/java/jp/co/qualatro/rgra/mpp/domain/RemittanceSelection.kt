package jp.co.qualatro.rgra.mpp.domain

import app.limit.AccountInfo

/**
 * Remittance destinations to choose from: own-bank accounts and other-bank accounts.
 */
data class RemittanceSelection(
    val accounts: List<AccountInfo>,
    val otherAccounts: List<AccountInfo>,
)

typealias CardList = RemittanceSelection

typealias SelectableAccounts = RemittanceSelection
