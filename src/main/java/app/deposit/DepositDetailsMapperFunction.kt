/*
 * Converts one stored deposit detail row into a TransactionDetail, with the column values passed
 * as positional arguments. LoadAllEntriesBlock hands it to runInTransaction, so each row of a
 * cache entry is mapped as the list is read.
 */
package app.deposit

import jp.co.qualatro.rgra.mpp.domain.TransactionDetail

/** Maps a stored deposit details row; a row with a withdrawal amount becomes a withdrawal, otherwise a deposit. */
internal object DepositDetailsMapperFunction :
    (String, String, String, Boolean, Long?, Long?, String?, String?, String?, Long, Int, String, Long?) -> TransactionDetail {
    override fun invoke(
        transactionNo: String,
        date: String,
        inquiryYearMonth: String,
        needUpdate: Boolean,
        depositAmount: Long?,
        withdrawalAmount: Long?,
        summary: String?,
        memo: String?,
        authCode: String?,
        cacheInfoId: Long,
        order: Int,
        cacheUpdateDate: String,
        balance: Long?,
    ): TransactionDetail {
        // The withdrawal branch is checked first, so a row holding both amounts becomes a
        // Withdrawal and its deposit amount is dropped. order and cacheInfoId are received but are
        // not copied onto either result.
        return when {
            withdrawalAmount != null -> {
                TransactionDetail.Withdrawal(
                    amount = withdrawalAmount,
                    date = date,
                    inquiryYearMonth = inquiryYearMonth,
                    cacheUpdateDate = cacheUpdateDate,
                    authCode = authCode,
                    summary = summary,
                    transactionNo = transactionNo,
                    memo = memo,
                    needUpdate = needUpdate,
                    depositBalanceAfterTransaction = balance
                )
            }

            // A row with neither amount set reaches the else branch and throws
            // IllegalArgumentException, which ends the reading of the whole list.
            depositAmount != null -> {
                TransactionDetail.Deposit(
                    amount = depositAmount,
                    date = date,
                    inquiryYearMonth = inquiryYearMonth,
                    cacheUpdateDate = cacheUpdateDate,
                    authCode = authCode,
                    summary = summary,
                    transactionNo = transactionNo,
                    memo = memo,
                    needUpdate = needUpdate,
                    depositBalanceAfterTransaction = balance
                )
            }

            else -> throw IllegalArgumentException("Required value was null.")
        }
    }
}
