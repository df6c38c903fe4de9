/*
 * Loads the borrowing summary by calling menuApi.fetch4003 inside
 * withContext(CoroutineScopes.ioScope), then copies the response's total balance, current datetime
 * and two product lists into a BorrowingInfo. Each card loan and housing loan entry is mapped
 * field by field into its domain type.
 */
package app.repository3

import app.concurrent.CoroutineScopes
import app.fixeddeposit.Robm4000Api
import app.repository2.AccountSummaryRepository
import jp.co.qualatro.rgra.mpp.domain.BorrowingInfo
import jp.co.qualatro.rgra.mpp.domain.LanroTroInfo
import jp.co.qualatro.rgra.mpp.domain.HousingLoanInfo
import kotlinx.coroutines.withContext

/**
 * 借入情報リポジトリ実装.
 *
 * @param menuApi ROBM4000用 API
 */
internal class BorrowingRepositoryImpl(
    private val menuApi: Robm4000Api,
) : AccountSummaryRepository {

    override suspend fun getAccountSummary(): BorrowingInfo {
        val res = withContext(CoroutineScopes.ioScope) {
            menuApi.fetch4003()
        }
        // Both lists fall back to emptyList() when the response omits them, so BorrowingInfo never
        // receives a null list here.
        return BorrowingInfo(
            totalBalance = res.data.totalBalance,
            currentDatetime = res.data.currentDatetime,
            lanroTroList = res.data.lanrotroList?.map {
                LanroTroInfo(
                    productName = it.productName,
                    debtBalance = it.debtBalance,
                    usePossibleAmount = it.usePossibleAmount
                )
            } ?: emptyList(),
            housingLoanList = res.data.housingLoanList?.map {
                HousingLoanInfo(
                    productName = it.productName,
                    referenceNo = it.referenceNo,
                    debtBalance = it.debtBalance
                )
            } ?: emptyList()
        )
    }

}
