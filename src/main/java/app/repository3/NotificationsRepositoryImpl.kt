/*
 * Reads notices from the notice API. getDocumentUrl fetches one notice's contents by its type code
 * and notice number. getOccupationList fetches the notice list and maps each entry into a
 * NotificationInfo. The API calls run under the I/O scope's context, while the list mapping runs
 * after withContext returns.
 */
package app.repository3

import app.concurrent.CoroutineScopes
import app.fixeddeposit.NoticeApi
import app.repository2.ContractRepository
import app.request.NotificationsDetailReq
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4202Req
import jp.co.qualatro.rgra.mpp.domain.AppriseTypeCd
import jp.co.qualatro.rgra.mpp.domain.NotificationInfo
import kotlinx.coroutines.withContext

class NotificationsRepositoryImpl(
    private val noticeApi: NoticeApi,
): ContractRepository {

    override suspend fun getDocumentUrl(request: NotificationsDetailReq): String {
        return withContext(CoroutineScopes.ioScope) {
            val res = noticeApi.getNoticeContents(
                ROBM4202Req(
                    appriseTypeCd = request.appriseTypeCd.value,
                    noticeNo = request.noticeNo
                )
            )
            // The API's response is returned as the String result without any further processing.
            res
        }
    }

    override suspend fun getOccupationList(): List<NotificationInfo> {
        val res = withContext(CoroutineScopes.ioScope) {
            noticeApi.getNoticeList()
        }

        // A null notice list yields an empty list rather than null. Each raw type code passes
        // through AppriseTypeCd.fromValue, so that function decides what happens to a code it does
        // not recognise.
        return res.data.noticeList?.map { data ->
            NotificationInfo(
                appriseTypeCd = AppriseTypeCd.fromValue(data.appriseTypeCd),
                title = data.noticeTitle,
                date = data.dispStartDate,
                subtitle = data.appriseTypeName,
                noticeNo = data.noticeNo,
                unread = data.isUnread,
            )
        } ?: emptyList()
    }
}
