package app.repository3

import app.concurrent.CoroutineScopes
import app.fixeddeposit.DepositApi
import app.repository2.TradingProfileRepository
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4118Req
import jp.co.qualatro.rgra.mpp.domain.BusinessDetails
import jp.co.qualatro.rgra.mpp.domain.OccupationClass
import jp.co.qualatro.rgra.mpp.domain.TradingPurpose
import kotlinx.coroutines.withContext

class TradingRepositoryImpl(private val userApi: DepositApi) : TradingProfileRepository {

    /**
     * Purposes are sent as codes in list order, and an empty list is sent as empty. A null businessDetails sends
     * a null code.
     */
    override suspend fun saveTradingProfile(
        purposes: List<TradingPurpose>,
        occupationClass: OccupationClass,
        businessDetails: BusinessDetails?,
    ) {
        withContext(CoroutineScopes.ioContext) {
            userApi.callRobm4118(
                ROBM4118Req(
                    purposes.map { it.code },
                    occupationClass.code,
                    businessDetails?.code,
                )
            )
        }
    }
}
