package app.repository2

import app.request.UpdRepaymentReq

/**
 * Contract for application data operations.
 */
interface ApplicationRepository {
    /**
     * Returns Unit, so the call yields no result to inspect.
     */
    suspend fun saveApplication(request: UpdRepaymentReq)
}
