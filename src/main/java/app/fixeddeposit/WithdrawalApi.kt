package app.fixeddeposit

import app.mpp.report.OctetByteArray
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5401Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5401Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5402Req

interface WithdrawalApi {
    suspend fun getVersions(
        req: ROBM5401Req,
    ): ROBM5401Res

    /**
     * Returns raw bytes as OctetByteArray, not a parsed response model like getVersions.
     */
    suspend fun getContent(
        req: ROBM5402Req,
    ): OctetByteArray
}
