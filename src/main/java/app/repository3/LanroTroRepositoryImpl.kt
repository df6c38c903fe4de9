/*
 * Submits a repayment by copying accountNo and amount from UpdRepaymentReq into a ROBM8501Req and
 * sending it through lanroTroApi.send8501 inside withContext(CoroutineScopes.ioScope).
 */
package app.repository3

import app.concurrent.CoroutineScopes
import app.fixeddeposit.Robm8500Api
import app.repository2.ApplicationRepository
import app.request.UpdRepaymentReq
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM8501Req
import kotlinx.coroutines.withContext

/**
 * カードローン資金返済リポジトリ実装.
 *
 * @param lanroTroApi ROBM8500用 API
 */
internal class LanroTroRepositoryImpl(
    private val lanroTroApi: Robm8500Api,
) : ApplicationRepository {

    override suspend fun saveApplication(request: UpdRepaymentReq) {
        withContext(CoroutineScopes.ioScope) {
            // The send8501 result is not returned; only a thrown exception reaches the caller.
            lanroTroApi.send8501(ROBM8501Req(request.accountNo, request.amount))
        }
    }

}
