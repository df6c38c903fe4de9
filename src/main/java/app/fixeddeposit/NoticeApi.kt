package app.fixeddeposit

import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4201Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4202Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4203Res
import app.network.joinServiceURL
import app.network.isTimeoutError
import app.network.putIfNotNull
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import app.mpp.report.sendExpectCtReport
import app.concurrent.CoroutineScopes
import app.mpp.report.OctetByteArray
import api.headers.MfgHttpHeaders

/**
 * Unlike the list and unread-count calls, getNoticeContents yields a plain String rather than a
 * response model.
 */
interface NoticeApi {
    suspend fun getNoticeList(): ROBM4201Res

    suspend fun getUnreadCount(): ROBM4203Res

    suspend fun getNoticeContents(req: ROBM4202Req): String
}
