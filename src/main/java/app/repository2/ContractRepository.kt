/*
 * Declares suspend lookups for a document URL, built from a NotificationsDetailReq, and for a list
 * of NotificationInfo.
 */
package app.repository2

import app.request.NotificationsDetailReq
import jp.co.qualatro.rgra.mpp.domain.NotificationInfo

/**
 * Contract for contract data operations.
 */
interface ContractRepository {
    suspend fun getDocumentUrl(request: NotificationsDetailReq): String
    suspend fun getOccupationList(): List<NotificationInfo>
}
