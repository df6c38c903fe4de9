/*
 * Implements MyCardRepository by calling several remote APIs and turning their responses into
 * domain objects. The card-changing methods build a request model from the caller's request, send
 * it, and then rebuild the whole card list from the response. Each entry goes through
 * MyCard.create, entries it rejects are dropped, the rest are sorted, and the list is returned in
 * MyCardInfo with the response's hash value and datetime. The read methods copy response fields
 * into product objects such as Deposit, LanroTro, SavingDeposit and JalmeRa. API calls run in
 * withContext on CoroutineScopes.ioScope, and the branch search does its geometry on defaultScope.
 * The class holds no state beyond its injected dependencies, so the methods can be called in any
 * order.
 */
package app.repository3

import search.SearchState.SearchBranch
import account.product.Product.LanroTro
import account.product.Product.Deposit
import account.product.Product.SavingDeposit
import account.product.Product.SearchBranch as SearchBranchResult
import account.product.Product.JalmeRa
import app.concurrent.CoroutineScopes
import app.fixeddeposit.AccountApi
import app.fixeddeposit.CardApi
import app.fixeddeposit.CardSettingsApi
import app.fixeddeposit.DepositAccountApi
import app.fixeddeposit.Robm6000Api
import app.fixeddeposit.Robm8500Api
import app.fixeddeposit.Robm9000Api
import app.mycard.MyCard
import app.prefs.DevicePreferences
import app.limit.AccountInfo
import app.repository2.MyCardRepository
import app.request.LanroTroCardSettingReq
import app.request.DeleteMyCardReq
import app.request.MyCardIdChangeReq
import app.request.RemittanceCardSettingReq
import app.request.SavingDepositCardSettingReq
import app.request.SearchCriteria.ByLocation
import app.request.UpdAlertAmountReq
import app.request.UpdMyCardRecommendReq
import feature.account.mapper.TextJoiner
import jp.co.qualatro.rgra.feature.jalmera.toBranchListInfo
import jp.co.qualatro.rgra.feature.jalmera.toRequest
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0106Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0608Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0607Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3011Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5115Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM8503Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM9002Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM9003Req
import jp.co.qualatro.rgra.mpp.domain.Account
import jp.co.qualatro.rgra.mpp.domain.BranchDistance
import jp.co.qualatro.rgra.mpp.domain.HistoryRegistrationInfo
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import jp.co.qualatro.rgra.mpp.domain.AccountInfo as SavingDepositAccountInfo
import jp.co.qualatro.rgra.mpp.domain.TransactionDetail
import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType
import jp.co.qualatro.rgra.mpp.domain.repository.remittance.model.AccountSubject
import kotlin.math.sqrt
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * Each API is used only by the methods that call it. Preferences are read again on every card-list
 * rebuild, so a change to isBalanceVisible takes effect the next time a response is mapped.
 */
internal class MyCardRepositoryImpl(
    private val preferences: DevicePreferences,
    private val myCardApi: Robm9000Api,
    private val ordinaryDepositApi: AccountApi,
    private val remittanceApi: CardApi,
    private val savDepositApi: CardSettingsApi,
    private val contactApi: Robm6000Api,
    private val lanroTroApi: Robm8500Api,
    private val cardApi: DepositAccountApi,
) : MyCardRepository {
    companion object {
        /**
         * Distance along a 45-degree diagonal whose sides are 1000 each: 1000 × √2 ≈ 1414.21. The
         * two corners at this distance therefore sit about 1000 away from the current location on
         * each axis, in whatever unit destination uses.
         */
        private val RADIUS_SCALE = sqrt(2.0) * 1000.0
    }

    /**
     * Sends the previous card id and the hash to query8503, then rebuilds the card list from the
     * returned data.
     */
    override suspend fun applyMyCard(myCardChangeRequest: LanroTroCardSettingReq): MyCardInfo =
        withContext(CoroutineScopes.ioScope) {
            val apiResponse = lanroTroApi.query8503(
                ROBM8503Req(
                    myCardChangeRequest.previousMyCardId,
                    myCardChangeRequest.myCardHash,
                )
            ).data

            // Read once per call and passed as the last argument to every MyCard.create in this
            // response.
            val isOnboarded = preferences.isBalanceVisible
            val hashValue = apiResponse.mycardHashValue
            val myCardList = apiResponse.mycardList
            val datetime = apiResponse.currentDatetime

            // mapNotNull drops entries for which MyCard.create returns null, and sorted() uses
            // MyCard's natural order. An empty response list gives an empty card list, not an
            // error.
            val myCards = myCardList.mapNotNull {
                MyCard.create(it.mycardType, it.mycardId, it.isRecommended, it.parameter, isOnboarded)
            }.sorted()

            MyCardInfo(myCards, hashValue, datetime)
        }

    /**
     * Posts the id and hash to submit9002 and rebuilds the card list the same way as applyMyCard.
     */
    override suspend fun activateMyCard(myCardActivationRequest: DeleteMyCardReq): MyCardInfo =
        withContext(CoroutineScopes.ioScope) {
            val apiResponse = myCardApi.submit9002(
                ROBM9002Req(
                    myCardActivationRequest.id,
                    myCardActivationRequest.hashValue,
                )
            ).data

            val isOnboarded = preferences.isBalanceVisible
            val hashValue = apiResponse.mycardHashValue
            val datetime = apiResponse.currentDatetime
            val myCardList = apiResponse.mycardList

            val myCards = myCardList.mapNotNull {
                MyCard.create(it.mycardType, it.mycardId, it.isRecommended, it.parameter, isOnboarded)
            }.sorted()

            MyCardInfo(myCards, hashValue, datetime)
        }

    override suspend fun cancelMyCard(myCardCancelRequest: RemittanceCardSettingReq): MyCardInfo =
        withContext(CoroutineScopes.ioScope) {
            // Inside run, this is the nullable account. If there is no account, all nine account
            // fields (financial code, branch, subject code, number, names, kana names and
            // recipient kana) are sent as null. The amount, purpose, hash and both card ids are
            // always sent.
            val myCardReq = myCardCancelRequest.account.run {
                ROBM3011Req(
                    myCardCancelRequest.remittanceAmount,
                    myCardCancelRequest.remittancePurpose,
                    myCardCancelRequest.myCardHash,
                    this?.financialCd,
                    this?.branchNo,
                    this?.subject?.code,
                    this?.accountNo,
                    this?.financialName,
                    this?.financialNameKana,
                    this?.branchName,
                    this?.branchNameKana,
                    this?.recipientNameKana,
                    myCardCancelRequest.myCardId,
                    myCardCancelRequest.previousMyCardId,
                )
            }

            // Unlike the other card-list methods, this one checks that data is not null. A missing
            // payload throws IllegalArgumentException here, before any mapping.
            val apiResponse = requireNotNull(remittanceApi.updateMyCard(myCardReq).data)

            val isOnboarded = preferences.isBalanceVisible
            val hashValue = apiResponse.mycardHashValue
            val datetime = apiResponse.currentDatetime
            val myCardList = apiResponse.mycardList

            val myCards = myCardList.mapNotNull {
                MyCard.create(it.mycardType, it.mycardId, it.isRecommended, it.parameter, isOnboarded)
            }.sorted()

            MyCardInfo(myCards, hashValue, datetime)
        }

    /**
     * Reads the current month's used amount and the datetime from getDebitCardMyCardInfo.
     */
    override suspend fun getMyCardApplication(): JalmeRa = withContext(CoroutineScopes.ioScope) {
        val apiResponse = cardApi.getDebitCardMyCardInfo()

        val data = apiResponse.data
        val monthlyLatestUsedAmount = data.currentMonthUseAmount
        val datetime = data.currentDatetime
        // The message title and body are joined with TextJoiner.joinLines into the single message
        // that JalmeRa holds.
        val msg = TextJoiner.joinLines(apiResponse.msgTitle, apiResponse.msg)

        JalmeRa(
            monthlyLatestUsedAmount,
            datetime,
            msg,
        )
    }

    /**
     * Finds the branch closest to the current location within a square search area around it.
     * Returns a result that holds null when the API lists no branches.
     */
    override suspend fun checkMyCardCondition(
        searchBranch: SearchBranch,
    ): SearchBranchResult {
        // Corners of the search area, diagonally around the current location
        val criteria = coroutineScope {
            // Both corners are computed concurrently on defaultScope. coroutineScope waits for
            // both, and if one computation fails, the other is cancelled and the exception
            // propagates.
            val northWest = async(CoroutineScopes.defaultScope) {
                searchBranch.currentLocation.destination(RADIUS_SCALE, 315.0)
            }
            val southEast = async(CoroutineScopes.defaultScope) {
                searchBranch.currentLocation.destination(RADIUS_SCALE, 135.0)
            }

            ByLocation(northWest.await(), southEast.await())
        }

        // An empty branch list becomes null here, so the later step skips the distance mapping and
        // nearest stays null.
        val branches = withContext(CoroutineScopes.ioScope) {
            contactApi.query6001(criteria.toRequest()).run {
                toBranchListInfo().branchList.takeIf { it.isNotEmpty() }
            }
        }

        // Pairs each branch with its distance from the current location and keeps the smallest. On
        // a tie, minByOrNull returns the first branch in API order.
        val nearest = withContext(CoroutineScopes.defaultScope) {
            branches?.map { branch ->
                BranchDistance(branch, searchBranch.currentLocation.distanceTo(branch.location))
            }?.minByOrNull {
                it.distance
            }
        }

        return SearchBranchResult(nearest)
    }

    /**
     * Options that MyCardType.fromValue cannot map (it returns null) are left out, so the list can
     * be shorter than the response.
     */
    override suspend fun getMyCardTypes(): List<MyCardType> = withContext(CoroutineScopes.ioScope) {
        myCardApi.fetch9004()
            .data
            .mycardOptions
            .mapNotNull { MyCardType.fromValue(it) }
    }

    override suspend fun getHistoryRegistrationInfo(): HistoryRegistrationInfo = withContext(CoroutineScopes.ioScope) {
        // If the response has no data, two empty lists are returned instead of failing.
        val response = remittanceApi.getHistoryRegistrationList().data ?: return@withContext HistoryRegistrationInfo(
            emptyList(),
            emptyList()
        )

        // History entries keep their remittance amount. A null history list becomes an empty list.
        val registeredAccount = response.accountHistoryInfoList?.map {
            AccountInfo(
                it.financialCd,
                it.branchNo,
                AccountSubject.fromCode(it.subjectCd),
                it.accountNo,
                it.financialNameKanji,
                it.financialNameKana,
                it.branchNameKanji,
                it.branchNameKana,
                it.subjectName,
                it.recipientNameKana,
                it.remittanceAmount
            )
        } ?: emptyList()

        // Registered accounts are built the same way, but the last argument (the amount position)
        // is always null.
        val registeredRemittanceAccount = response.registeredAccountInfoList?.map {
            AccountInfo(
                it.financialCd,
                it.branchNo,
                AccountSubject.fromCode(it.subjectCd),
                it.accountNo,
                it.financialNameKanji,
                it.financialNameKana,
                it.branchNameKanji,
                it.branchNameKana,
                it.subjectName,
                it.recipientNameKana,
                null
            )
        } ?: emptyList()

        HistoryRegistrationInfo(registeredAccount, registeredRemittanceAccount)
    }

    /**
     * Maps the savings account list and the opening flag from callRobm0609. A null account list
     * becomes an empty stock list.
     */
    override suspend fun getMyCardLimits(): SavingDepositAccountInfo = withContext(CoroutineScopes.ioScope) {
        val apiResponse = savDepositApi.callRobm0609()
        val accountResponse = apiResponse.data

        val datetime = accountResponse.currentDatetime
        val stock = accountResponse.savAccountList?.map {
            Account(it.accountBranchNo, it.accountNo, it.unitCount, it.depositBalance)
        } ?: emptyList()
        val availability = accountResponse.openingAvailable

        SavingDepositAccountInfo(datetime, stock, availability)
    }

    /**
     * Sends the previous card id and hash in ROBM5115Req through submitApplication, then rebuilds
     * the card list.
     */
    override suspend fun updateMyCard(myCardChangeRequest: MyCardIdChangeReq): MyCardInfo =
        withContext(CoroutineScopes.ioScope) {
            val apiResponse = cardApi.submitApplication(
                ROBM5115Req(
                    myCardChangeRequest.previousMyCardId,
                    myCardChangeRequest.myCardHash
                )
            ).data

            val isOnboarded = preferences.isBalanceVisible
            val hashValue = apiResponse.mycardHashValue
            val datetime = apiResponse.currentDatetime
            val myCardList = apiResponse.mycardList

            val myCards = myCardList.mapNotNull {
                MyCard.create(it.mycardType, it.mycardId, it.isRecommended, it.parameter, isOnboarded)
            }.sorted()

            MyCardInfo(myCards, hashValue, datetime)
        }

    /**
     * Sends the hash value and amount to updateSettings and rebuilds the card list from the reply.
     */
    override suspend fun requestMyCardIssue(
        request: UpdAlertAmountReq,
    ): MyCardInfo = withContext(CoroutineScopes.ioScope) {
        val apiResponse = ordinaryDepositApi.updateSettings(
            ROBM0106Req(
                request.hashValue,
                request.amount,
            )
        ).data

        val isOnboarded = preferences.isBalanceVisible
        val hashValue = apiResponse.mycardHashValue
        val datetime = apiResponse.currentDatetime
        val myCardList = apiResponse.mycardList

        val myCards = myCardList.mapNotNull {
            MyCard.create(it.mycardType, it.mycardId, it.isRecommended, it.parameter, isOnboarded)
        }.sorted()

        MyCardInfo(myCards, hashValue, datetime)
    }

    /**
     * Builds the Deposit from fetchNotice: balance, alert amount, transactions and the joined
     * message title and body.
     */
    override suspend fun getMyCardStatus(): Deposit = withContext(CoroutineScopes.ioScope) {
        val apiResponse = ordinaryDepositApi.fetchNotice()

        val data = apiResponse.data
        val datetime = data.currentDatetime
        val depositBalance = data.depositBalance
        val alertAmount = data.alertAmount
        val transactions = data.transacionList?.map {
            // A transaction with no withdrawal amount is treated as a deposit. Any other
            // transaction becomes a Withdrawal of that amount converted with toLong(). The
            // remaining fields are filled with empty strings, false and null.
            when (val withdrawalAmount = it.withdrawalAmount) {
                // If both the withdrawal amount and the deposit amount are null, requireNotNull
                // throws IllegalArgumentException and the whole call fails.
                null -> TransactionDetail.Deposit(
                    requireNotNull(it.depositAmount).toLong(),
                    "",
                    it.date,
                    "",
                    it.description,
                    "",
                    "",
                    "",
                    false,
                    null,
                )

                else -> TransactionDetail.Withdrawal(
                    withdrawalAmount.toLong(),
                    "",
                    it.date,
                    "",
                    it.description,
                    "",
                    "",
                    "",
                    false,
                    null,
                )
            }
        } ?: emptyList()

        Deposit(
            datetime,
            depositBalance,
            transactions,
            alertAmount,
            TextJoiner.joinLines(apiResponse.msgTitle, apiResponse.msg)
        )
    }

    /**
     * Sends the id, hash value and needsRegister flag to submit9003, then rebuilds the card list.
     */
    override suspend fun setMyCardPin(
        request: UpdMyCardRecommendReq,
    ): MyCardInfo = withContext(CoroutineScopes.ioScope) {
        val apiResponse = myCardApi.submit9003(
            ROBM9003Req(
                request.id,
                request.hashValue,
                request.needsRegister,
            )
        ).data

        val isOnboarded = preferences.isBalanceVisible
        val hashValue = apiResponse.mycardHashValue
        val datetime = apiResponse.currentDatetime
        val myCardList = apiResponse.mycardList

        val myCards = myCardList.mapNotNull {
            MyCard.create(it.mycardType, it.mycardId, it.isRecommended, it.parameter, isOnboarded)
        }.sorted()

        MyCardInfo(myCards, hashValue, datetime)
    }

    /**
     * Copies the cache update date, the lend exceed balance and the possible use amount from
     * fetch8502 into LanroTro, with no other processing.
     */
    override suspend fun getMyCardHistory(): LanroTro = withContext(CoroutineScopes.ioScope) {
        val apiResponse = lanroTroApi.fetch8502()

        val data = apiResponse.data
        val date = data.cacheUpdateDate
        val exceedBalance = data.lendExceedBalance
        val usePossibleAmount = data.usePossibleAmount

        LanroTro(date, exceedBalance, usePossibleAmount)
    }

    /**
     * Looks up one savings deposit by number through callRobm0607 and copies its six fields into
     * SavingDeposit, in order.
     */
    override suspend fun getMyCardByNumber(
        myCardNumber: String,
    ): SavingDeposit = withContext(CoroutineScopes.ioScope) {
        val apiResponse = savDepositApi.callRobm0607(ROBM0607Req(myCardNumber))

        val data = apiResponse.data
        val branchNo = data.branchNo
        val accountNo = data.accountNo
        val goalAmount = data.goalAmount
        val depositBalance = data.depositBalance
        val currentDatetime = data.currentDatetime
        val savingGoal = data.savingGoal

        SavingDeposit(
            branchNo,
            accountNo,
            goalAmount,
            depositBalance,
            currentDatetime,
            savingGoal
        )
    }

    /**
     * Sends the savings goal, amounts, account and both card ids with the hash to callRobm0608,
     * then rebuilds the card list.
     */
    override suspend fun reissueMyCard(myCardChangeRequest: SavingDepositCardSettingReq): MyCardInfo =
        withContext(CoroutineScopes.ioScope) {
            val apiResponse = savDepositApi.callRobm0608(
                ROBM0608Req(
                    myCardChangeRequest.goalAmount,
                    myCardChangeRequest.myCardHash,
                    myCardChangeRequest.branchNo,
                    myCardChangeRequest.accountNo,
                    myCardChangeRequest.savingGoal,
                    myCardChangeRequest.myCardId,
                    myCardChangeRequest.previousMyCardId
                )
            ).data

            val isOnboarded = preferences.isBalanceVisible
            val hashValue = apiResponse.mycardHashValue
            val datetime = apiResponse.currentDatetime
            val myCardList = apiResponse.mycardList

            val myCards = myCardList.mapNotNull {
                MyCard.create(it.mycardType, it.mycardId, it.isRecommended, it.parameter, isOnboarded)
            }.sorted()

            MyCardInfo(myCards, hashValue, datetime)
        }

    /**
     * Makes the same fetch9001 call as getMyCardInfo, so both return identical results.
     */
    override suspend fun refreshMyCard(): MyCardInfo = getMyCardInfo()

    /**
     * Fetches the current card list with fetch9001 and maps it the same way as the change methods.
     */
    override suspend fun getMyCardInfo(): MyCardInfo = withContext(CoroutineScopes.ioScope) {
        val apiResponse = myCardApi.fetch9001().data

        val isOnboarded = preferences.isBalanceVisible
        val hashValue = apiResponse.mycardHashValue
        val datetime = apiResponse.currentDatetime
        val myCardList = apiResponse.mycardList

        val myCards = myCardList.mapNotNull {
            MyCard.create(it.mycardType, it.mycardId, it.isRecommended, it.parameter, isOnboarded)
        }.sorted()

        MyCardInfo(myCards, hashValue, datetime)
    }
}
