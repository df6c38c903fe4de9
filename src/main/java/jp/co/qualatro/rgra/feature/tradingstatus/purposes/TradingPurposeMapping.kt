package jp.co.qualatro.rgra.feature.tradingstatus.purposes

import jp.co.qualatro.rgra.mpp.domain.TradingPurpose

/**
 * Converts this purpose to its rendering position.
 */
fun TradingPurpose.toDisplayIndex(): Int {
    return when (this) {
        TradingPurpose.SavingsOrAsset -> 0
        TradingPurpose.Loan -> 1
        TradingPurpose.PayOrPension -> 2
        TradingPurpose.Expenses -> 3
    }
}

/**
 * Converts this purpose to its sorting position.
 */
fun TradingPurpose.toSortIndex(): Int {
    // Sort order differs from display order. For example, Expenses sorts first (0) but displays
    // last (3).
    return when (this) {
        TradingPurpose.Expenses -> 0
        TradingPurpose.PayOrPension -> 1
        TradingPurpose.SavingsOrAsset -> 2
        TradingPurpose.Loan -> 3
    }
}
