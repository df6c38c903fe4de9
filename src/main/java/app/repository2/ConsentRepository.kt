package app.repository2

import app.request.ApplyJalmeRaCardReq

/**
 * Contract for consent data operations.
 */
interface ConsentRepository {
    suspend fun isConsentRequired(): Boolean
    /**
     * Returns Unit; isConsentRequired is the only read here.
     */
    suspend fun saveConsent(request: ApplyJalmeRaCardReq)
}
