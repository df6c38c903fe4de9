/*
 * Combines a remote account API with a local deposit store to serve statement searches, monthly
 * transaction details, balance summaries, memo updates and statement downloads. Monthly details go
 * through registerDevice: a cached month is pushed into depositFlow, then the server is queried
 * and the result is handed to depositDao. Collectors of statusChanges get both those in-memory
 * emissions and whatever depositDao.observeDeposits() produces. Network calls switch to
 * apiDispatcher, and config also drops cached months that the server no longer lists.
 */
package app.repository3

import api.deposit.model.DepositCategoryList
import api.deposit.model.DepositDownloadStatementReq
import api.deposit.model.DepositStatementInfo
import api.deposit.model.DepositTransaction
import api.deposit.model.InquiryRequest
import app.api.errors.UpToDateDetailsException
import app.concurrent.CoroutineScopes
import app.date.LocalDateContainer
import app.deposit.DepositRepository
import app.fixeddeposit.AccountApi
import app.format.format
import logging.Logger
import app.request.DepositDetailsReq
import app.repository2.NotificationRepository
import app.storage.EncryptedStorage
import feature.account.mapper.TransactionResponseMapper
import feature.account.mapper.plusIfNotNull
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0102Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0104Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0110Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0110ReqCategory
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0111Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0112Req
import jp.co.qualatro.rgra.mpp.domain.BalanceData
import jp.co.qualatro.rgra.mpp.domain.DepositBalanceInfo
import jp.co.qualatro.rgra.mpp.domain.InquiryResult
import jp.co.qualatro.rgra.mpp.domain.repository.deposit.model.DepositTransactionCategory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge

internal class DepositRepositoryImpl(
    private val apiDispatcher: CoroutineDispatcher,
    private val ordinaryDepositApi: AccountApi,
    private val depositDao: DepositRepository,
) : EncryptedStorage, NotificationRepository {
    /**
     * With no replay, an emission made while nobody collects is lost; with one extra slot and
     * DROP_OLDEST, emit never suspends, and a slow collector keeps only the newest pending result.
     */
    private val depositFlow: MutableSharedFlow<InquiryResult> =
        MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * Each read builds a new merged flow, so a collector sees only depositFlow values emitted
     * after it subscribes.
     */
    override val statusChanges: Flow<InquiryResult>
        get() = merge(
            depositFlow,
            depositDao.observeDeposits()
        )

    /**
     * Throws if the response holds an unknown category id, a malformed date, or a row with neither
     * amount; one bad row fails the whole page.
     */
    override suspend fun loadRecord(request: InquiryRequest): DepositStatementInfo {
        return withContext(apiDispatcher) {
            // A first request carries the full search; a paging request sends only
            // nextTransactionNo and searchCondition, both copied from the previous response.
            val statementRequest = when (request) {
                is InquiryRequest.FirstRequest -> {
                    // The kind of category list picks the type code: empty gives _0, deposit
                    // categories give _1, withdrawal categories give _2.
                    val transactionType = when (request.transactionType) {
                        is DepositCategoryList.EmptyCategoryList -> ROBM0110Req.TransType._0
                        is DepositCategoryList.DepositCategories -> ROBM0110Req.TransType._1
                        is DepositCategoryList.WithdrawCategories -> ROBM0110Req.TransType._2
                    }
                    // Dates are null when no period is given. Each category id must equal some
                    // CategoryId value, otherwise first throws NoSuchElementException.
                    ROBM0110Req(
                        keyword = request.keyword?.value,
                        inquiryStartDate = request.inquiryPeriod?.startDate?.date?.format(),
                        inquiryEndDate = request.inquiryPeriod?.endDate?.date?.format(),
                        recCount = request.recordCount,
                        transType = transactionType,
                        categoryList = request.transactionType.categoryList.map { category ->
                            ROBM0110ReqCategory(
                                ROBM0110ReqCategory.CategoryId.values()
                                    .first { category.id == it.value }
                            )
                        }
                    )
                }

                is InquiryRequest.PagingRequest -> ROBM0110Req(
                    nextTransactionNo = request.nextTransactionNumber,
                    searchCondition = request.searchCondition,
                )
            }
            val statementResponse = ordinaryDepositApi.submitTransfer(statementRequest)
            val response = statementResponse.data
            DepositStatementInfo(
                count = statementResponse.data.count,
                transactionList = response.transactionList.map {
                    val depositAmount = it.depositAmount
                    val withdrawalAmount = it.withdrawalAmount
                    // The date is split by position as yyyyMMdd: characters 0–3 give the year, 4–5
                    // the month, and the rest the day. A shorter string or a non-digit throws.
                    val transactionDate = LocalDateContainer(
                        year = it.date.substring(0..3).toInt(),
                        monthNumber = it.date.substring(4..5).toInt(),
                        dayOfMonth = it.date.substring(6).toInt(),
                    )
                    val description = it.description
                    val memo = it.memo
                    val transactionNumber = it.transactionNo

                    // A row with both amounts set becomes a deposit record, because the deposit
                    // branch is checked first; a row with neither ends in IllegalStateException.
                    when {
                        // The category id is matched only against the Deposit values, and a
                        // missing match throws with the id and the class name in the message.
                        depositAmount != null -> DepositTransaction.DepositRecord(
                            date = transactionDate,
                            description = description,
                            depositTransactionCategory = DepositTransactionCategory.Deposit.values()
                                .firstOrNull { category -> category.id == it.categoryId }
                                ?: throw IllegalArgumentException(
                                    "Not found value ${it.categoryId} in " +
                                        "${DepositTransactionCategory.Deposit.Companion::class.java.simpleName}."
                                ),
                            amount = depositAmount,
                            memo = memo,
                            transactionNumber = transactionNumber,
                        )

                        // Same lookup as the deposit branch, but against the Withdrawal values.
                        withdrawalAmount != null -> DepositTransaction.WithdrawRecord(
                            date = transactionDate,
                            description = description,
                            depositTransactionCategory = DepositTransactionCategory.Withdrawal.values()
                                .firstOrNull { category -> category.id == it.categoryId }
                                ?: throw IllegalArgumentException(
                                    "Not found value ${it.categoryId} in " +
                                        "${DepositTransactionCategory.Withdrawal.Companion::class.java.simpleName}."
                                ),
                            amount = withdrawalAmount,
                            memo = memo,
                            transactionNumber = transactionNumber,
                        )

                        else -> error("Invalid")
                    }
                },
                nextTransactionNumber = response.nextTransactionNo,
                searchCondition = response.searchCondition,
            )
        }
    }

    /**
     * A cached month with details is emitted right away, so collectors get data before the network
     * call ends; an empty cached month is not emitted.
     */
    override suspend fun registerDevice(request: DepositDetailsReq) {
        val cache = depositDao.findDepositsByMonth(request.inquiryYearMonth)?.also {
            if (it.details.isNotEmpty()) {
                depositFlow.emit(it)
            }
        }

        // True both when there is no cache for the month and when the cached details list is
        // empty.
        val cacheEmpty = cache?.details.isNullOrEmpty()
        fetchDepositDetailsInfoInternal(request, cacheEmpty, cache)
    }

    private suspend fun fetchDepositDetailsInfoInternal(
        request: DepositDetailsReq,
        cacheEmpty: Boolean,
        cache: InquiryResult.Local?
    ) {
        // The API call and the mapping are both wrapped, so a failure in either one reaches
        // onFailure.
        runCatching {
            withContext(apiDispatcher) {
                ordinaryDepositApi.queryBalance(
                    ROBM0102Req(
                        request.inquiryYearMonth,
                        request.recCount,
                        request.nextTransactionNo,
                        request.cacheUpdateDate
                    )
                )
            }
        }.mapCatching {
            TransactionResponseMapper.toTransactionHistory(
                response = it,
                yearMonth = request.inquiryYearMonth
            )
        }.onSuccess {
            // The success path emits nothing into depositFlow; the mapped history is only passed
            // to depositDao together with the request.
            depositDao.updateDeposit(it, request)
        }.onFailure {
            // The up-to-date exception is not treated as an error. With no usable cache, NoData
            // for the month is emitted; otherwise the cached result is emitted again. Every other
            // failure is rethrown to the caller of registerDevice.
            if (it is UpToDateDetailsException) {
                if (cacheEmpty) {
                    depositFlow.emit(InquiryResult.NoData(request.inquiryYearMonth, null))
                } else {
                    Logger.log("DepositRepositoryImpl : Emit current cache again for recovery.")
                    // cache is non-null whenever cacheEmpty is false; the null check is defensive.
                    cache?.let { depositFlow.emit(it) }
                }
            } else {
                throw it
            }
        }
    }

    /**
     * The profile and summary calls run one after the other, on apiDispatcher and on the ioScope
     * context, before the cache is pruned.
     */
    override suspend fun config(): DepositBalanceInfo {
        val serverBalance =
            withContext(apiDispatcher) { ordinaryDepositApi.fetchProfile() }

        val balances = withContext(CoroutineScopes.ioScope) { ordinaryDepositApi.fetchSummary() }
        withContext(CoroutineScopes.defaultScope) {
            // Remove all those stored in cache but no longer existing on server.
            val storedCache = depositDao.getCachedDepositNos()
            val serverData = balances.data.balanceList.map { it.inquiryYyyymm }
            // For example, with cached months A, B and C and server months B and C, only A is
            // passed to refreshCache.
            val deprecated = storedCache - serverData
            deprecated.forEach {
                depositDao.refreshCache(it)
            }
        }

        // Every month is flagged needReload = true. busyMsg takes the profile's title-plus-message
        // first and falls back to the summary's, so it is null only when both are null.
        return DepositBalanceInfo(
            depositBalance = serverBalance.data.depositBalance,
            balanceUpdateDate = serverBalance.data.balanceUpdateDate,
            balanceList = balances.data.balanceList.map {
                BalanceData(
                    inquiryYearMonth = it.inquiryYyyymm,
                    income = it.income,
                    spending = it.spending,
                    needReload = true,
                )
            },
            busyMsg = serverBalance.msgTitle.plusIfNotNull(serverBalance.msg)
                ?: balances.msgTitle.plusIfNotNull(balances.msg)
        )
    }

    /**
     * Returns the raw bytes of the loadDetails response for the given search condition.
     */
    override suspend fun encryptData(request: DepositDownloadStatementReq): ByteArray {
        return withContext(apiDispatcher) {
            ordinaryDepositApi.loadDetails(ROBM0112Req(searchCondition = request.searchCondition)).value
        }
    }

    /**
     * The request is built by position with transactionNo before memo, which is the reverse of
     * this method's parameter order. The response is discarded.
     */
    override suspend fun changePassword(memo: String, transactionNo: String) {
        withContext(apiDispatcher) {
            ordinaryDepositApi.applyChange(
                ROBM0104Req(
                    transactionNo,
                    memo,
                )
            )
        }
    }

    /**
     * Returns the string from requestToken directly, built from the request's search condition
     * only.
     */
    override suspend fun hashData(request: DepositDownloadStatementReq): String {
        return withContext(apiDispatcher) {
            ordinaryDepositApi.requestToken(
                ROBM0111Req(searchCondition = request.searchCondition)
            )
        }
    }
}
