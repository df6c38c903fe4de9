/*
 * Lists deposit account types with three-digit codes. fromCode maps a code to its constant, while
 * parcels carry the constant name and are restored with valueOf.
 */
package jp.co.qualatro.rgra.mpp.domain.repository.remittance.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 預金種目
 *
 * @property code 預金種目コード
 */
enum class AccountSubject(val code: String) : Parcelable {
    /**
     * 普通
     */
    Ordinary("001"),

    /**
     * 当座
     */
    Checking("002"),

    /**
     * 貯蓄
     */
    Savings("004"),

    /**
     * その他
     */
    Others("009"),

    ;


    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        /**
         * Linear search over values(), so fromCode("004") gives Savings, while an unknown code
         * such as "003" makes first throw NoSuchElementException.
         */
        fun fromCode(code: String) = values().first { it.code == code }

        @JvmField
        val CREATOR = object : Parcelable.Creator<AccountSubject> {
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<AccountSubject>(size)
        }
    }
}
