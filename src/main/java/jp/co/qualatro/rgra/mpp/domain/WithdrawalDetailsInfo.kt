/*
 * Gathers one month's withdrawal details for a category, with the next transaction number and an
 * optional busy message, so they can travel through a Parcel. After the category, the strings and
 * the transaction number, the detail list is written as a count followed by each
 * TransactionDetail.Withdrawal encoded in place. The busy message closes the record, and
 * createFromParcel consumes the same sequence, so both sides must change together.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * 出金カテゴリ詳細一覧情報.
 */
data class WithdrawalDetailsInfo(

    /** カテゴリ. */
    val category: WithdrawalCategory,

    /** カテゴリ名. */
    val categoryName: String,

    /** 検索年月. */
    val inquiryYearMonth: String,

    /** 次の取引番号. */
    val nextTransactionNo: String?,

    /** 一覧List. */
    val withdrawalDetailsList: List<TransactionDetail.Withdrawal>,

    /** ビジーメッセージ. */
    val busyMsg: String?

) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        category.writeToParcel(out, flags)
        out.writeString(categoryName)
        out.writeString(inquiryYearMonth)
        // nextTransactionNo and busyMsg are nullable and are read back without !!, whereas
        // categoryName and inquiryYearMonth must be non-null on read.
        out.writeString(nextTransactionNo)
        out.writeInt(withdrawalDetailsList.size)
        for (withdrawalDetails in withdrawalDetailsList) {
            withdrawalDetails.writeToParcel(out, flags)
        }
        out.writeString(busyMsg)
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<WithdrawalDetailsInfo> {
            override fun newArray(size: Int) = arrayOfNulls<WithdrawalDetailsInfo>(size)
            override fun createFromParcel(parcel: Parcel): WithdrawalDetailsInfo {
                val category = WithdrawalCategory.CREATOR.createFromParcel(parcel)
                return WithdrawalDetailsInfo(
                    category,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    // 件数に続けて各明細を読み込む
                    List(parcel.readInt()) { TransactionDetail.Withdrawal.CREATOR.createFromParcel(parcel) },
                    parcel.readString()
                )
            }
        }
    }
}
