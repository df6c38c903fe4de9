/*
 * Declares three suspending operations. Two derive a ByteArray and a String from a
 * DepositDownloadStatementReq, and loadRecord maps an InquiryRequest to DepositStatementInfo.
 */
package app.storage

import api.deposit.model.DepositDownloadStatementReq
import api.deposit.model.DepositStatementInfo
import api.deposit.model.InquiryRequest

interface EncryptedStorage {
    suspend fun encryptData(request: DepositDownloadStatementReq): ByteArray

    suspend fun hashData(request: DepositDownloadStatementReq): String

    suspend fun loadRecord(request: InquiryRequest): DepositStatementInfo
}
