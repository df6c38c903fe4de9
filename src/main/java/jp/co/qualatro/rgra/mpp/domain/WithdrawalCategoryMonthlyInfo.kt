/*
 * Bundles a category, its name and a list of monthly totals, plus the current datetime and an
 * optional busy message, for passing through a Parcel. The list is written as a count followed by
 * each WithdrawalCategoryMonthlyData encoded in place. createFromParcel reads the count and
 * rebuilds exactly that many entries before continuing, so field order must stay identical on both
 * sides.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * 出金カテゴリ明細一覧情報.
 */
data class WithdrawalCategoryMonthlyInfo(

    /** カテゴリ. */
    val category: WithdrawalCategory,

    /** カテゴリ名. */
    val categoryName: String,

    /** 月別リスト. */
    val monthlyList: List<WithdrawalCategoryMonthlyData>,

    /** 現在日時. */
    val currentDatetime: String,

    /** ビジーメッセージ. */
    val busyMsg: String?

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        category.writeToParcel(out, flags)
        out.writeString(categoryName)
        // The size prefix tells the reader where the list ends; for example, two months produce
        // the int 2 followed by two entries, and an empty list writes only 0.
        out.writeInt(monthlyList.size)
        for (month in monthlyList) {
            month.writeToParcel(out, flags)
        }
        out.writeString(currentDatetime)
        out.writeString(busyMsg)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WithdrawalCategoryMonthlyInfo> =
            object : Parcelable.Creator<WithdrawalCategoryMonthlyInfo> {
                override fun createFromParcel(parcel: Parcel): WithdrawalCategoryMonthlyInfo {
                    val category = WithdrawalCategory.CREATOR.createFromParcel(parcel)
                    val categoryName = parcel.readString()!!
                    // 件数に続けて各月のデータを読み込む
                    val monthlyList = List(parcel.readInt()) {
                        WithdrawalCategoryMonthlyData.CREATOR.createFromParcel(parcel)
                    }
                    val currentDatetime = parcel.readString()!!
                    // busyMsg is the only string here read without !!, so a null that was written
                    // comes back as null.
                    val busyMsg = parcel.readString()
                    return WithdrawalCategoryMonthlyInfo(
                        category,
                        categoryName,
                        monthlyList,
                        currentDatetime,
                        busyMsg
                    )
                }

                override fun newArray(size: Int): Array<WithdrawalCategoryMonthlyInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
