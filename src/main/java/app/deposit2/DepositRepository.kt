/*
 * Declares read access to cached deposit records, by transaction number or by request.
 */
package app.deposit2

import app.cache2.CacheInfo
import app.request.DepositDetailsReq

interface DepositRepository {
    fun getCachedDepositNos(): List<String>
    fun getDepositDetailsByTransactionNo(transactionNo: String): CacheInfo
    fun getDepositDetails(request: DepositDetailsReq): CacheInfo?
}
