/*
 * Represents the phone-number registration status, each constant carrying a code string from "0"
 * to "3". Parcels hold the constant name rather than the code, and createFromParcel restores it
 * with valueOf.
 */
package jp.co.qualatro.rgra.mpp.domain.repository.phoneauth.model

import android.os.Parcel
import android.os.Parcelable

/**
 *  電話番号登録ステータス
 */
enum class PhoneRegistrationStatus(val code: String) : Parcelable {
    /**
     * 0: SMS認証可能
     */
    AuthAvailable("0"),

    /**
     * 1: 口座未登録
     */
    NotRegistration("1"),

    /**
     * 2: 電話番号取得不可/番号未登録(SMS認証のみの場合)
     */
    NotObtainable("2"),

    /**
     * 3: eKYC登録済だが、SMS認証不可の場合
     */
    AuthUnavailable("3"),

    ;
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the name rather than code keeps the round trip through valueOf in
        // createFromParcel consistent.
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PhoneRegistrationStatus> {
            // valueOf throws IllegalArgumentException when the name read matches no constant.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<PhoneRegistrationStatus>(size)
        }
    }
}
