/*
 * Represents one month's withdrawal total for a category as a Parcelable. The category writes
 * itself first and is read back through WithdrawalCategory.CREATOR, followed by the year-month
 * string, the total and the reload flag in the same order. WithdrawalCategoryMonthlyInfo parcels
 * its list by calling these methods directly.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * 出金カテゴリ明細一覧の月別データ.
 */
data class WithdrawalCategoryMonthlyData(
    /** カテゴリ. */
    val category: WithdrawalCategory,

    /** お取引月. */
    val inquiryYearMonth: String,

    /** 出金合計. */
    val totalAmount: Long,

    /** 再読み込みが必要か. */
    val needReload: Boolean
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        category.writeToParcel(out, flags)
        out.writeString(inquiryYearMonth)
        out.writeLong(totalAmount)
        // needReload is stored as 1 or 0 and is restored as true for any nonzero int.
        out.writeInt(if (needReload) 1 else 0)
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<WithdrawalCategoryMonthlyData> {
            override fun newArray(size: Int) = arrayOfNulls<WithdrawalCategoryMonthlyData>(size)
            override fun createFromParcel(parcel: Parcel) = WithdrawalCategoryMonthlyData(
                WithdrawalCategory.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0
            )
        }
    }
}
