/*
 * Each savings operation runs as a suspend call on CoroutineScopes.ioScope. It builds one request
 * object from the caller's input, calls one savingsDepositApi method and maps the response's data
 * into a domain type or just its isExecuted flag. The methods share no state beyond the injected
 * API and can be called in any order. Failures from the API propagate unchanged, and balance
 * mapping also throws on codes it cannot match.
 */
package app.repository3

import app.concurrent.CoroutineScopes
import app.fixeddeposit.CardSettingsApi
import app.repository2.SavingsRepository
import app.request.AddSavingAccountReq
import app.request.FixedDepositStatementReq
import app.request.TransferAction
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0601Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0602Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0603Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0604Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0605Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0605ReqCondition
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0606Req
import jp.co.qualatro.rgra.mpp.domain.AddSavingAccountRes
import jp.co.qualatro.rgra.mpp.domain.DayOfMonth
import jp.co.qualatro.rgra.mpp.domain.FixedDepositBalance
import jp.co.qualatro.rgra.mpp.domain.FixedDepositSpec
import jp.co.qualatro.rgra.mpp.domain.FixedDepositStatement
import kotlinx.coroutines.withContext

internal class SavingsRepositoryImpl(
    private val savingsDepositApi: CardSettingsApi
) : SavingsRepository {
    /**
     * Null specList in the response stays null rather than becoming an empty list, so callers can
     * tell an absent list from an empty one. The response's nextDepositNo is returned unchanged
     * alongside it.
     */
    override suspend fun getSavingsDetail(request: FixedDepositStatementReq): FixedDepositStatement =
        withContext(CoroutineScopes.ioScope) {
            savingsDepositApi.callRobm0601(
                ROBM0601Req(
                    accountNo = request.accountNo,
                    nextDepositNo = request.nextDepositNo
                )
            ).data.let { data ->
                FixedDepositStatement(
                    specList = data.specList?.map { spec ->
                        FixedDepositSpec(
                            depositNo = spec.depositNo,
                            depositDate = spec.depositDate,
                            depositAmount = spec.depositAmount,
                            canWithdraw = spec.canWithdraw,
                            profitRate = spec.profitRate,
                            maturityDate = spec.maturityDate
                        )
                    },
                    nextDepositNo = data.nextDepositNo
                )
            }
        }

    /**
     * A null condition in the response gives a Savings with a null condition, and no code lookups
     * are attempted.
     */
    override suspend fun getSavingsBalance(accountNo: String): FixedDepositBalance.Savings {
        return withContext(CoroutineScopes.ioScope) {
            savingsDepositApi.callRobm0606(
                ROBM0606Req(accountNo = accountNo)
            ).data.let { data ->
                FixedDepositBalance.Savings(
                    depositBalance = data.depositBalance,
                    currentDateTime = data.currentDatetime,
                    condition =
                    data.condition?.let {
                        // The change type uses first, so an unmatched changeStatus throws
                        // NoSuchElementException. The transfer date uses firstOrNull and throws
                        // IllegalArgumentException instead. A null transferDate skips the lookup
                        // and stays null.
                        FixedDepositBalance.Savings.Condition(
                            availableChangeType = FixedDepositBalance.Savings.Condition.ChangeType.values()
                                .first { d -> d.code == it.changeStatus },
                            transferDate =
                            it.transferDate?.let { str ->
                                DayOfMonth.values().firstOrNull { dayOfMonth ->
                                    dayOfMonth.code == str
                                } ?: throw IllegalArgumentException(
                                    "Not found value $str in ${DayOfMonth.Companion::class.simpleName}."
                                )
                            },
                            usuallyMonthTransferAmount = it.usuallyMonthTransferAmount,
                            // "0" means true and "1" means false; any other value is rejected
                            isAvailableInquiry = when (it.inquiryAvailability) {
                                "0" -> true
                                "1" -> false
                                else -> throw IllegalStateException(
                                    "This ${it.inquiryAvailability} cannot cast to reversed Boolean."
                                )
                            }
                        )
                    }
                )
            }
        }
    }

    /**
     * Only the response's isExecuted flag is returned; the rest of the data is dropped.
     */
    override suspend fun checkSavingsAccess(accountNo: String, depositNoList: List<String>): Boolean =
        withContext(CoroutineScopes.ioScope) {
            savingsDepositApi.callRobm0603(
                ROBM0603Req(
                    accountNo = accountNo,
                    depositNoList = depositNoList
                )
            ).data.isExecuted
        }

    override suspend fun openSavings(
        request: AddSavingAccountReq
    ): AddSavingAccountRes =
        withContext(CoroutineScopes.ioScope) {
            // Field names differ between the two sides: initialDepositAmount is sent as
            // depositAmount and savingAmount as transferAmount. The DayOfMonth transfer date is
            // sent as its code string.
            savingsDepositApi.callRobm0604(
                ROBM0604Req(
                    depositAmount = request.initialDepositAmount,
                    transferDate = request.transferDate.code,
                    transferAmount = request.savingAmount
                )
            ).data.let { data ->
                AddSavingAccountRes(
                    isExecuted = data.isExecuted,
                    transferStartDate = data.transferStartDate
                )
            }
        }

    /**
     * The action's actionCode is sent as changeType. Stop sends no condition, while Change and
     * Restart send identically shaped conditions built from their transferDate code and monthly
     * amount. The when has no else branch, so a new TransferAction subtype needs its own branch
     * here before this compiles.
     */
    override suspend fun isSavingsClosable(action: TransferAction): Boolean =
        withContext(CoroutineScopes.ioScope) {
            savingsDepositApi.callRobm0605(
                ROBM0605Req(
                    accountNo = action.accountNo,
                    changeType = action.actionCode,
                    condition =
                    when (action) {
                        is TransferAction.Stop -> null
                        is TransferAction.Change -> ROBM0605ReqCondition(
                            transferDate = action.transferDate.code,
                            usuallyMonthTransferAmount = action.usuallyMonthTransferAmount
                        )
                        is TransferAction.Restart -> ROBM0605ReqCondition(
                            transferDate = action.transferDate.code,
                            usuallyMonthTransferAmount = action.usuallyMonthTransferAmount
                        )
                    }
                )
            ).data.isExecuted
        }

    override suspend fun updateSavingsLimit(accountNo: String, amount: Long): Boolean =
        withContext(CoroutineScopes.ioScope) {
            // The amount is sent as depositAmount, and only isExecuted comes back.
            savingsDepositApi.callRobm0602(
                ROBM0602Req(
                    accountNo = accountNo,
                    depositAmount = amount
                )
            ).data.isExecuted
        }
}
