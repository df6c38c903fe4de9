/*
 * Parcelable value holding a search's keyword, inquiry period and transaction type, so the whole
 * request can travel as one parcel.
 */
package jp.co.qualatro.rgra.feature.top.deposit.search

import android.os.Parcelable
import androidx.annotation.Keep
import api.deposit.model.DepositCategoryList
import api.deposit.model.InquiryPeriod
import app.input.parsers.SearchKeyword
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class SearchDepositStatementRequest(
    val keyword: SearchKeyword,
    val inquiryPeriod: InquiryPeriod,
    val transactionType: DepositCategoryList,
) : Parcelable
