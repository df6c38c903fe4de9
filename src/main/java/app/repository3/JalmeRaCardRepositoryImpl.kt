package app.repository3

import app.concurrent.CoroutineScopes
import app.fixeddeposit.DepositAccountApi
import app.fixeddeposit.Robm4000Api
import app.helpers.ServiceTypeMapper.toRequest
import app.helpers.ServiceTypeMapper.toServiceTypes
import app.repository2.ConsentRepository
import app.request.ApplyJalmeRaCardReq
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5106Req
import jp.co.qualatro.rgra.mpp.domain.Occupation
import jp.co.qualatro.rgra.mpp.domain.ServiceType
import kotlinx.coroutines.withContext

class JalmeRaCardRepositoryImpl(
    private val cardApi: DepositAccountApi,
    private val menuApi: Robm4000Api
) : ConsentRepository {

    override suspend fun isConsentRequired(): Boolean = withContext(CoroutineScopes.ioScope) {
        val req = toRequest(listOf(ServiceType.ApplyJalmeRaCard))
        val res = menuApi.submit4006(req)
        // The card can be applied for only when the menu response lists ApplyJalmeRaCard among
        // its service types.
        toServiceTypes(res).contains(ServiceType.ApplyJalmeRaCard)
    }

    /**
     * Runs on the IO scope's context. occupationFree carries free text only for
     * Occupation.OccupationOthers and is null for every other occupation, while occupation is
     * always sent.
     */
    override suspend fun saveConsent(request: ApplyJalmeRaCardReq): Unit = withContext(CoroutineScopes.ioScope) {
        // Enroll my Visa Debit Card.
        cardApi.updateSettings(
            req = ROBM5106Req(
                firstName = request.firstName,
                lastName = request.lastName,
                pin = request.pin,
                occupation = request.occupation.code,
                occupationFree = (request.occupation as? Occupation.OccupationOthers)?.occupation
            ),
        )
    }
}
