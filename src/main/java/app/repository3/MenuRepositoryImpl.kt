/*
 * Loads the menu screens' data from Robm4000Api and NoticeApi and turns each response payload into
 * a domain object. The network calls run in the io context from CoroutineScopes. getServiceStatus
 * builds the my-page result in three steps: getMyPageInfoInternal returns a MyPageInfo with a
 * blank name and an empty service list, filterServiceTypes fetches the service list, and a read of
 * DevicePreferences supplies the name. The other overrides each make one call and map its payload.
 */
package app.repository3

import app.concurrent.CoroutineScopes
import app.fixeddeposit.NoticeApi
import app.fixeddeposit.Robm4000Api
import app.helpers.ServiceTypeMapper
import app.prefs.DevicePreferences
import app.repository2.ServiceTypeRepository
import jp.co.qualatro.rgra.mpp.domain.AtmTreatmentStatus
import jp.co.qualatro.rgra.mpp.domain.Currency
import jp.co.qualatro.rgra.mpp.domain.DepositRecord
import jp.co.qualatro.rgra.mpp.domain.FixedDepositAccount
import jp.co.qualatro.rgra.mpp.domain.FixedDepositInfo
import jp.co.qualatro.rgra.mpp.domain.ForeignAccountInfo
import jp.co.qualatro.rgra.mpp.domain.ForeignCurrencyDeposit
import jp.co.qualatro.rgra.mpp.domain.InvestInfo
import jp.co.qualatro.rgra.mpp.domain.MyPageInfo
import jp.co.qualatro.rgra.mpp.domain.ServiceType
import kotlinx.coroutines.withContext

/**
 * メニュー情報取得に関するクラス
 */
class MenuRepositoryImpl(
    private val menuApi: Robm4000Api,
    private val noticeApi: NoticeApi,
    internal val preferences: DevicePreferences
) : ServiceTypeRepository {

    /**
     * Only getServiceStatus calls this, and it replaces customerName and serviceTypeList
     * afterwards. An unknown ATM status code throws IllegalArgumentException rather than falling
     * back to a default, so an unexpected code from the server fails the whole my-page load.
     */
    private suspend fun getMyPageInfoInternal(): MyPageInfo {
        // Only the fetch runs in the io context. The status lookup and mapping below run in the
        // caller's context after withContext returns.
        val disposable = withContext(CoroutineScopes.io) {
            menuApi.fetch4001()
        }
        val data = disposable.data
        // Resolve the ATM treatment status by its code
        val atmTreatmentStatus = AtmTreatmentStatus.values()
            .firstOrNull { it.code == data.atmPreferentialTreatmentStatus }
            ?: throw IllegalArgumentException(
                "Not found value ${data.atmPreferentialTreatmentStatus} in " +
                    "${AtmTreatmentStatus.Companion::class.java.simpleName}."
            )
        // with(data) resolves each right-hand name to a field of the payload, so fields copy
        // across by the same name. The exceptions are the two placeholders and the status, which
        // comes from the resolved enum rather than the raw code.
        return with(data) {
            MyPageInfo(
                customerName = "",
                branchNameKanji = branchNameKanji,
                totalAssets = totalAssets,
                ordinaryAccountTotalBalance = ordinaryAccountTotalBalance,
                ordinaryAccountUnitCount = ordinaryAccountUnitCount,
                fixedAccountTotalBalance = fixedAccountTotalBalance,
                investTotalBalance = investTotalBalance,
                totalBorrowingAmount = totalBorrowingAmount,
                noticeUnreadCount = noticeUnreadCount,
                currentDatetime = currentDatetime,
                atmPreferentialTreatmentStatus = atmTreatmentStatus,
                serviceTypeList = emptyList()
            )
        }
    }

    /**
     * Here the whole body, mapping included, runs in the io context. The three deposit lists are
     * mapped the same way and differ only in the DepositRecord subtype. Each record gets its
     * currency from Currency.fromAbbreviation, and a null accountInfo stays null on that record.
     */
    override suspend fun getServiceSummary(): InvestInfo = withContext(CoroutineScopes.io) {
        val disposable = menuApi.fetch4004()
        val data = disposable.data
        val totalBalance = data.totalBalance
        val currentDatetime = data.currentDatetime
        val f = data.foreignCurrencyDeposit
        // ordinaryDepositList is mapped directly, while null fixed or saving lists become empty
        // lists. For example, a payload with two ordinary deposits and a null fixedDepositList
        // gives two ForeignOrdinaryDeposit entries and empty fixed and saving lists.
        val foreignCurrencyDeposit = ForeignCurrencyDeposit(
            yenExchangeAmount = f.yenExchangeAmount,
            ordinaryDepositList = f.ordinaryDepositList.map { outerMapData ->
                DepositRecord.ForeignOrdinaryDeposit(
                    currency = Currency.fromAbbreviation(outerMapData.currencyAbbreviation),
                    isValid = outerMapData.isValid,
                    accountInfo = outerMapData.accountInfo?.let { accountInfoMap ->
                        ForeignAccountInfo(
                            accountBranchNo = accountInfoMap.accountBranchNo,
                            accountNo = accountInfoMap.accountNo,
                            depositBalance = accountInfoMap.depositBalance,
                            yenExchangeAmount = accountInfoMap.yenExchangeAmount
                        )
                    },
                    currencyName = outerMapData.currencyName
                )
            },
            fixedDepositList = f.fixedDepositList?.map { outerMapData ->
                DepositRecord.FixedDeposit(
                    currency = Currency.fromAbbreviation(outerMapData.currencyAbbreviation),
                    isValid = outerMapData.isValid,
                    accountInfo = outerMapData.accountInfo?.let { accountInfoMap ->
                        ForeignAccountInfo(
                            accountBranchNo = accountInfoMap.accountBranchNo,
                            accountNo = accountInfoMap.accountNo,
                            depositBalance = accountInfoMap.depositBalance,
                            yenExchangeAmount = accountInfoMap.yenExchangeAmount
                        )
                    },
                    currencyName = outerMapData.currencyName
                )
            } ?: emptyList(),
            savingDepositList = f.savingDepositList?.map { outerMapData ->
                DepositRecord.SavingDeposit(
                    currency = Currency.fromAbbreviation(outerMapData.currencyAbbreviation),
                    isValid = outerMapData.isValid,
                    accountInfo = outerMapData.accountInfo?.let { accountInfoMap ->
                        ForeignAccountInfo(
                            accountBranchNo = accountInfoMap.accountBranchNo,
                            accountNo = accountInfoMap.accountNo,
                            depositBalance = accountInfoMap.depositBalance,
                            yenExchangeAmount = accountInfoMap.yenExchangeAmount
                        )
                    },
                    currencyName = outerMapData.currencyName
                )
            } ?: emptyList()
        )
        // As the last expression of the withContext block, this InvestInfo is what the method
        // returns.
        InvestInfo(
            totalBalance = totalBalance,
            currentDatetime = currentDatetime,
            foreignCurrencyDeposit = foreignCurrencyDeposit
        )
    }

    /**
     * The requested types go through ServiceTypeMapper to build the submit4006 request, and the
     * response is mapped back by the same mapper. Which of the requested types come back is
     * decided by the mapper and the response.
     */
    override suspend fun filterServiceTypes(serviceTypeList: List<ServiceType>): List<ServiceType> =
        withContext(CoroutineScopes.io) {
            val request = ServiceTypeMapper.toRequest(serviceTypeList)
            val disposable = menuApi.submit4006(request)
            ServiceTypeMapper.toServiceTypes(disposable)
        }

    /**
     * Unlike the fixed and saving lists in getServiceSummary, a null list here stays null in
     * FixedDepositInfo rather than becoming an empty list. Fixed and saving accounts are both
     * mapped to FixedDepositAccount.
     */
    override suspend fun getServiceOptions(): FixedDepositInfo {
        val disposable = withContext(CoroutineScopes.io) {
            menuApi.fetch4002()
        }
        val data = disposable.data
        val totalBalance = data.totalBalance
        val currentDatetime = data.currentDatetime
        val fixedAccountList = data.fixedAccountList?.map { map ->
            FixedDepositAccount(
                accountBranchNo = map.accountBranchNo,
                accountNo = map.accountNo,
                depositBalance = map.depositBalance,
                unitCount = map.unitCount
            )
        }
        val savAccountList = data.savAccountList?.map { map ->
            FixedDepositAccount(
                accountBranchNo = map.accountBranchNo,
                accountNo = map.accountNo,
                depositBalance = map.depositBalance,
                unitCount = map.unitCount
            )
        }
        val canOpenFixed = data.fixedAccountOpenFlag
        val canOpenSav = data.savAccountOpenFlag
        // The arguments are positional, so their order must match FixedDepositInfo's constructor.
        // The two account lists have the same type, so swapping them would still compile.
        return FixedDepositInfo(
            totalBalance,
            currentDatetime,
            fixedAccountList,
            savAccountList,
            canOpenFixed,
            canOpenSav
        )
    }

    /**
     * Returns the unread count from NoticeApi, not a value from the menu API. Only the call itself
     * runs in the io context.
     */
    override suspend fun getServiceLimit(): Long {
        val response = withContext(CoroutineScopes.io) {
            noticeApi.getUnreadCount()
        }
        val data = response.data
        return data.unreadCount
    }

    /**
     * The three steps run one after another, so a failure in the menu fetch, the availability
     * request or the preference read aborts the whole call. Only Miscellaneous and
     * ApplyJalmeRaCard availability are requested for this page.
     */
    override suspend fun getServiceStatus(): MyPageInfo {
        // This must run before the copy below, which fills in the placeholders it leaves.
        val info = getMyPageInfoInternal()
        val list = filterServiceTypes(
            listOf(
                ServiceType.Miscellaneous,
                ServiceType.ApplyJalmeRaCard
            )
        )
        // A null userName becomes an empty string, so customerName is never null. This read runs
        // in the default context rather than the io one.
        val customerName = withContext(CoroutineScopes.default) {
            preferences.userName.orEmpty()
        }

        // copy keeps every fetched field and replaces only the blank name and the empty service
        // list.
        return info.copy(
            customerName = customerName,
            serviceTypeList = list
        )
    }
}
