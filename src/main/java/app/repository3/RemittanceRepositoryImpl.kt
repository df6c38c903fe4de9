/*
 * Implements remittance operations over several APIs, switching each network call to
 * apiDispatcher: changing and reading the transfer limit, creating a one-tap remittance
 * transaction, and executing it. remit first prepares the transaction through requestChallenge or
 * addTransactionInfo, both inherited from RgraAuthRepositoryBase, and then runs
 * ExecuteRemittanceCoroutine with this repository. The overridden apiClient and transactionRunner
 * are backed by the injected userApi and rgraAuthKeyPairDao.
 */
package app.repository3

import app.fixeddeposit.CardApi
import app.fixeddeposit.DepositApi
import app.fixeddeposit.Robm4000Api
import app.keymanager.KeyStore2
import app.limit.AccountInfo
import app.limit.LimitChange
import app.limit.OneTapRemittanceInfo
import app.limit.OneTapRemittanceResult
import app.limit.OneTapTransactionInfo
import app.limit.OneTapTransactionInfoReq
import app.limit.RemittanceLimitInfo
import app.remittance.repository.RemittanceRepository
import auth.api.UserApi
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3013Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM4117Req
import jp.co.qualatro.rgra.mpp.domain.AppMessage
import jp.co.qualatro.rgra.mpp.domain.repository.remittance.model.AccountSubject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ui.util.describe

internal class RemittanceRepositoryImpl(
    private val apiDispatcher: CoroutineDispatcher,
    val remittanceApi: CardApi,
    private val commonUserApi: DepositApi,
    private val menuApi: Robm4000Api,
    private val userApi: UserApi,
    private val rgraAuthKeyPairDao: KeyStore2
) : RgraAuthRepositoryBase(apiDispatcher), RemittanceRepository {

    override suspend fun execute(
        limitChange: LimitChange
    ): Unit = withContext(apiDispatcher) {
        // Only an Increase carries a trxId; any other LimitChange sends null in its place.
        commonUserApi.callRobm4117(ROBM4117Req(limitChange.newLimit, (limitChange as? LimitChange.Increase)?.trxId))
    }

    override suspend fun fetchStatus(
    ) = withContext(apiDispatcher) {
        commonUserApi.callRobm4115().data.run {
            // Only the current and the maximum transfer limits are kept from the response.
            RemittanceLimitInfo(
                transferLimitValue,
                maxTransferLimitValue
            )
        }
    }

    override suspend fun createTransaction(
        req: OneTapTransactionInfoReq
    ) = withContext(apiDispatcher) {
        remittanceApi.addOneTapRemittance(
            ROBM3013Req(
                req.myCardId,
                req.password
            )
        ).data.run {
            // Maps the one-tap remittance response into transaction info. Warning messages that are
            // absent become an empty list rather than null.
            OneTapTransactionInfo(
                remittanceDestinationAccountInfo.run {
                    // The remittance amount is copied into the account info as well as into the
                    // OneTapRemittanceInfo built below.
                    AccountInfo(
                        financialCd,
                        branchNo,
                        AccountSubject.fromCode(subjectCd),
                        accountNo,
                        financialNameKanji,
                        financialNameKana,
                        branchNameKanji,
                        branchNameKana,
                        null,
                        recipientNameKana,
                        remittanceAmount = remittanceInfo.remittanceAmount
                    )
                },
                remittanceInfo.run {
                    OneTapRemittanceInfo(remittanceAmount, appointmentDate, feeAmount)
                },
                clientNameKana,
                abaInheritingInfo,
                trxId,
                salt,
                needsAuth,
                dialogMessage = AppMessage(dialogTitle, dialogText),
                warningMsgList?.map {
                    AppMessage(it.msgTitle, it.msg)
                } ?: emptyList()
            )
        }
    }

    override suspend fun remit(
        transactionInfo: OneTapTransactionInfo
    ): OneTapRemittanceResult {
        val trxId = transactionInfo.trxId
        val address = transactionInfo.describe()

        // Transactions that need authentication go through requestChallenge, while the rest are
        // only registered through addTransactionInfo. In both cases the remittance itself runs
        // afterwards, and the describe() text is passed as the address.
        if(transactionInfo.needsAuth) {
            requestChallenge(trxId, address)
        }
        else {
            addTransactionInfo(trxId, address)
        }

        // ExecuteRemittanceCoroutine is built with this repository and the transaction and invoked
        // at once on apiDispatcher. Its result becomes the result of remit.
        return withContext(apiDispatcher) {
            ExecuteRemittanceCoroutine(this@RemittanceRepositoryImpl, transactionInfo)()
        }
    }

    /**
     * A getter, so the injected userApi is returned on every access rather than being copied into
     * a field.
     */
    override val apiClient: UserApi get() = userApi

    /**
     * The injected rgraAuthKeyPairDao serves as the transaction runner.
     */
    override val transactionRunner get() = rgraAuthKeyPairDao
}
