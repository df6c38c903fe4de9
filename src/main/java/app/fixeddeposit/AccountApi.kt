/*
 * Declares nine suspending calls with no implementation here. Most take a ROBM01xx request, or no
 * argument, and return the response model of the same number. The exceptions are applyChange,
 * which returns nothing, requestToken, which returns a plain String, and loadDetails, which
 * returns an OctetByteArray.
 */
package app.fixeddeposit

import app.mpp.report.OctetByteArray
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0101Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0102Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0102Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0103Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0104Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0105Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0106Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0106Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0110Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0110Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0111Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0112Req

interface AccountApi {
    suspend fun fetchProfile(): ROBM0101Res

    suspend fun queryBalance(req: ROBM0102Req): ROBM0102Res

    suspend fun fetchSummary(): ROBM0103Res

    /**
     * Returns Unit, so a caller learns of success only because no exception was thrown.
     */
    suspend fun applyChange(req: ROBM0104Req)

    suspend fun fetchNotice(): ROBM0105Res

    suspend fun updateSettings(req: ROBM0106Req): ROBM0106Res

    suspend fun submitTransfer(req: ROBM0110Req): ROBM0110Res

    suspend fun requestToken(req: ROBM0111Req): String

    suspend fun loadDetails(req: ROBM0112Req): OctetByteArray
}
