/*
 * Deposit term codes as a Parcelable enum; each constant holds a three-digit string and is
 * parcelled by its name.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * 期間コード
 */
enum class DepositTerm(
    val value: String
) : Parcelable {
    /**
     * The parcelled name is "_001" with the underscore, while value holds "001". Because valueOf
     * rejects "001", only the name can round-trip through a parcel.
     */
    _001(value = "001"),
    _003(value = "003"),
    _006(value = "006"),
    _012(value = "012"),
    ;

    private class DepositTermCreator : Parcelable.Creator<DepositTerm> {
        override fun createFromParcel(parcel: Parcel): DepositTerm =
            DepositTerm.valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<DepositTerm?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepositTerm> = DepositTermCreator()
    }
}
