/*
 * Carries the outcome of an automatic savings registration through an Android Parcel.
 * writeToParcel writes the executed flag as an int and then the start date string, and CREATOR
 * reads them back in that same order.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * 自動積立作成レスポンス
 */
data class AddSavingAccountRes(

    /** 登録処理が実行されたか. */
    val isExecuted: Boolean,

    /** 振替開始日. */
    val transferStartDate: String
) : Parcelable {

    /**
     * 実行有無を返す.
     */
    val executedFlag: Boolean get() = isExecuted

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, and createFromParcel restores any nonzero int as true,
        // so writer and reader must keep this order.
        out.writeInt(if (isExecuted) 1 else 0)
        out.writeString(transferStartDate)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<AddSavingAccountRes> {
            override fun newArray(size: Int) = arrayOfNulls<AddSavingAccountRes>(size)
            override fun createFromParcel(parcel: Parcel) = AddSavingAccountRes(
                parcel.readInt() != 0, parcel.readString()!!)
        }
    }
}
