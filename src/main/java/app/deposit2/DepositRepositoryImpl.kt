/*
 * Implements the repository by running queries inside transactions on two cache stores and
 * returning rows as a list or as single records.
 */
package app.deposit2

import app.cache2.CacheDatabase
import app.cache2.CacheInfo
import app.cache2.CacheRepository
import app.request.DepositDetailsReq

class DepositRepositoryImpl(
    private val cacheInfoQuery: CacheRepository,
    private val depositDetailsQuery: CacheDatabase,
) : DepositRepository {
    override fun getCachedDepositNos(): List<String> =
        cacheInfoQuery.transactionWithResult {
            val response = cacheInfoQuery.findInquiryYearMonths()
            // Runs the query within the transaction and copies its rows into a new list.
            response.executeAsList().toList()
        }

    override fun getDepositDetailsByTransactionNo(transactionNo: String): CacheInfo =
        cacheInfoQuery.transactionWithResult {
            val id =
                depositDetailsQuery.transactionWithResult {
                    depositDetailsQuery.findIdByInquiryYearMonth(transactionNo).executeAsOne()
                }
            val response = cacheInfoQuery.findById(id)
            response.executeAsOne()
        }

    override fun getDepositDetails(request: DepositDetailsReq): CacheInfo? =
        cacheInfoQuery.transactionWithResult {
            // Matches on year-month, record count and next transaction number; the nullable result
            // goes straight back to the caller.
            val response =
                cacheInfoQuery
                    .findByRequest(
                        request.inquiryYearMonth,
                        request.recCount,
                        request.nextTransactionNo,
                    ).executeAsOneOrNull()
            response
        }
}
