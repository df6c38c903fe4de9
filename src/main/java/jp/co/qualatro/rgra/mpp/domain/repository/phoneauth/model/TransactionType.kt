/*
 * Defines the transaction types with their two-digit codes, "00" for security password setting and
 * "10" for remittance limit change, and parcels them by constant name.
 */
package jp.co.qualatro.rgra.mpp.domain.repository.phoneauth.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 取引種別
 *
 * @property code 取引種別コード
 */
enum class TransactionType(val code: String) : Parcelable {
    SecurityPasswordSetting("00"),
    RemittanceLimitChange("10"),

    ;
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransactionType> {
            // Reads back the name written by writeToParcel; the code field never enters the
            // parcel.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<TransactionType>(size)
        }
    }
}
