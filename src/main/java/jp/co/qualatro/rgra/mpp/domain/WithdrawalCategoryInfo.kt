/*
 * Summarizes one withdrawal category and its totals as a Parcelable. The category is written first
 * through its own writeToParcel and read back through WithdrawalCategory.CREATOR. The name, three
 * longs and the nullable latest date follow in a fixed order that the writer and the reader must
 * share.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * 出金カテゴリ一覧情報.
 */
data class WithdrawalCategoryInfo(

    /** カテゴリコード. */
    val category: WithdrawalCategory,

    /** カテゴリ名称. */
    val name: String,

    /** 累計金額. */
    val totalAmount: Long,

    /** 先月累計金額. */
    val lastMonthTotal: Long,

    /** 明細件数. */
    val detailCount: Long,

    /** 最新日付. */
    val latestDate: String?

) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // WithdrawalCategory encodes itself here, and its CREATOR must consume exactly what it
        // wrote before the name string is read.
        category.writeToParcel(out, flags)
        out.writeString(name)
        out.writeLong(totalAmount)
        out.writeLong(lastMonthTotal)
        out.writeLong(detailCount)
        out.writeString(latestDate)
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<WithdrawalCategoryInfo> {
            override fun newArray(size: Int) = arrayOfNulls<WithdrawalCategoryInfo>(size)
            override fun createFromParcel(parcel: Parcel) = WithdrawalCategoryInfo(
                WithdrawalCategory.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()
            )
        }
    }
}
