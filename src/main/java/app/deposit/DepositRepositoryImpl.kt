/*
 * Caches deposit inquiry results per month in cache info rows and deposit detail rows, and
 * publishes each change through a replaying shared flow. Reads order a month's cache entries into
 * a chain linked by next-transaction numbers, then gather their details in that order. Updates run
 * RefreshCacheBlock inside nested transactions and emit its result, or NoData when there is none.
 * The helper blocks reach both stores through the internal query fields.
 */
package app.deposit

import app.cache2.CacheDatabase
import app.cache2.CacheInfo
import app.cache2.CacheRepository
import app.request.DepositDetailsReq
import jp.co.qualatro.rgra.mpp.domain.InquiryResult
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class DepositRepositoryImpl(
    private val query: app.deposit2.DepositRepository,
    internal val cacheInfoQueries: CacheRepository,
    internal val depositDetailsQueries: CacheDatabase,
) : DepositRepository {

    /**
     * A replay of one gives new collectors the latest result, and DROP_OLDEST lets tryEmit succeed
     * without suspending.
     */
    private val cacheFlow = MutableSharedFlow<InquiryResult>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun observeDeposits(): Flow<InquiryResult> = cacheFlow.asSharedFlow()

    /**
     * Returns null only when the month has no cache entries; the no-op callback leaves entries
     * outside the chain in place.
     */
    override fun findDepositsByMonth(inquiryYearMonth: String): InquiryResult.Local? {
        val entries = cacheInfoQueries.transactionWithResult(
            bodyWithReturn = LoadInquiryEntriesBlock(
                repository = this,
                inquiryYearMonth = inquiryYearMonth
            )
        )
        return buildResult(
            list = entries,
            inquiryYearMonth = inquiryYearMonth,
            onSorted = EmptyListCheck
        )
    }

    override fun updateDeposit(
        transaction: InquiryResult.Remote,
        request: DepositDetailsReq
    ) {
        // The cache info transaction is on the outside and the details transaction inside it. A
        // null from RefreshCacheBlock, for example after its rollback, becomes NoData for the
        // requested month.
        val res = cacheInfoQueries.transactionWithResult<InquiryResult?> {
            // Logging runs only after the outer transaction commits.
            afterCommit(LogCacheUpdatedAction)
            depositDetailsQueries.transactionWithResult(
                bodyWithReturn = RefreshCacheBlock(
                    repository = this@DepositRepositoryImpl,
                    request = request,
                    deposit = transaction
                )
            )
        } ?: InquiryResult.NoData(
            inquiryYearMonth = request.inquiryYearMonth,
            busyMsg = null
        )

        // The incoming response's busy message replaces the stored result's, which buildResult
        // always sets to null.
        val busyMsg = transaction.busyMsg
        val newRes = when (res) {
            is InquiryResult.Remote -> res.copy(busyMsg = busyMsg)
            is InquiryResult.Local -> res.copy(busyMsg = busyMsg)
            is InquiryResult.NoData -> res.copy(busyMsg = busyMsg)
        }

        cacheFlow.tryEmit(newRes)
    }

    override fun refreshCache(inquiryYearMonth: String) {
        cacheInfoQueries.transaction {
            val entries = cacheInfoQueries.findByInquiryYearMonth(inquiryYearMonth).executeAsList()
            depositDetailsQueries.transaction(
                body = DeleteCacheEntriesBlock(
                    entries = entries,
                    repository = this@DepositRepositoryImpl
                )
            )
        }
        // Emitted after the delete transaction, so observers learn that the month is empty once
        // its rows are gone.
        cacheFlow.tryEmit(
            InquiryResult.NoData(
                inquiryYearMonth = inquiryYearMonth,
                busyMsg = null
            )
        )
    }

    override fun getCachedDepositNos(): List<String> {
        return query.getCachedDepositNos()
    }

    override fun getDepositDetailsByTransactionNo(transactionNo: String): CacheInfo {
        return query.getDepositDetailsByTransactionNo(transactionNo)
    }

    override fun getDepositDetails(request: DepositDetailsReq): CacheInfo? {
        return query.getDepositDetails(request)
    }

    private fun buildResult(
        list: List<CacheInfo>,
        inquiryYearMonth: String,
        onSorted: (List<CacheInfo>) -> Unit
    ): InquiryResult.Local? {
        val validEntries = sortEntries(list)
        if (validEntries.isEmpty()) {
            return null
        }

        // The callback sees the sorted chain before any details load, so UpdateCacheBlock can
        // prune unchained entries first.
        onSorted(validEntries)
        val allDetails = depositDetailsQueries.transactionWithResult(
            bodyWithReturn = LoadAllEntriesBlock(
                entries = validEntries,
                repository = this
            )
        )

        // The last entry in the chain holds the number to continue paging from; it is null when
        // the chain reached the end.
        val nextTransactionNo = validEntries.lastOrNull()?.resNextTransactionNo
        return InquiryResult.Local(
            details = allDetails,
            nextTransactionNo = nextTransactionNo,
            inquiryYearMonth = inquiryYearMonth,
            busyMsg = null
        )
    }

    /**
     * Orders the cache entries into a chain in which each entry's response next-transaction number
     * is the request next-transaction number of the following entry.
     */
    private fun sortEntries(list: List<CacheInfo>): List<CacheInfo> {
        if (list.isEmpty()) {
            return emptyList()
        }

        val remaining = list.toMutableList()
        val result = mutableListOf<CacheInfo>()

        // Example: A(req null, res 10), B(req 10, res 20) and C(req 20, res null) start at A and
        // walk forward to give A, B, C. When no entry lacks a request number, the last entry in
        // the list is the start.
        val firstEntry = remaining.firstOrNull { it.reqNextTransactionNo == null }
            ?: remaining.last()
        result.add(firstEntry)
        remaining.remove(firstEntry)

        var current = firstEntry
        while (current.resNextTransactionNo != null) {
            // A link must also share reqInquiryYearMonth. Each match is removed from remaining,
            // which ends the walk even if the numbers loop.
            val next = remaining.firstOrNull {
                it.id != current.id &&
                    it.reqInquiryYearMonth == current.reqInquiryYearMonth &&
                    it.reqNextTransactionNo == current.resNextTransactionNo
            } ?: break
            result.add(next)
            remaining.remove(next)
            current = next
        }

        current = firstEntry
        // Walks backward, putting in front the entry whose response number equals the current
        // request number. For the list B, C the start is C, and B goes in front of it. Unlinked
        // entries are dropped.
        while (current.reqNextTransactionNo != null) {
            val prev = remaining.firstOrNull {
                it.id != current.id &&
                    it.reqInquiryYearMonth == current.reqInquiryYearMonth &&
                    it.resNextTransactionNo == current.reqNextTransactionNo
            } ?: break
            result.add(0, prev)
            remaining.remove(prev)
            current = prev
        }

        return result.toList()
    }

    companion object {
        /**
         * Lets RefreshCacheBlock reach the private buildResult.
         */
        fun buildResultStatic(
            repository: DepositRepositoryImpl,
            list: List<CacheInfo>,
            inquiryYearMonth: String,
            onSorted: (List<CacheInfo>) -> Unit
        ) = repository.buildResult(
            list = list,
            inquiryYearMonth = inquiryYearMonth,
            onSorted = onSorted
        )

        fun loadEntriesByMonth(repository: DepositRepositoryImpl, inquiryYearMonth: String) =
            let {
                val entries = repository.cacheInfoQueries.transactionWithResult(bodyWithReturn = LoadInquiryEntriesBlock(
                        repository,
                        inquiryYearMonth
                    ))
                entries
            }
    }
}
