package app.repository2

import jp.co.qualatro.rgra.mpp.domain.BorrowingInfo

/**
 * Contract for account summary data operations.
 */
interface AccountSummaryRepository {
    /**
     * Returns BorrowingInfo as the summary; call from a coroutine or another suspend function.
     */
    suspend fun getAccountSummary(): BorrowingInfo
}
