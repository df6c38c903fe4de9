/*
 * Describes a foreign currency account by branch number, account number, balance string and yen
 * amount. It is decoded from the JSON keys named below through kotlinx.serialization and is also
 * passed between Android components as a Parcelable.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.serialization.LongAsStringSerializer

@Serializable
data class ForeignAccountInfo(
    @SerialName("account_branch_no")
    val accountBranchNo: String,

    @SerialName("account_no")
    val accountNo: String,

    @SerialName("deposit_balance")
    val depositBalance: String,

    @SerialName("yen_exchange_amount")
    @Serializable(with = LongAsStringSerializer::class)
    val yenExchangeAmount: Long
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(accountBranchNo)
        writeString(accountNo)
        writeString(depositBalance)
        writeLong(yenExchangeAmount)
    }

    companion object CREATOR: Parcelable.Creator<ForeignAccountInfo> {

        /**
         * All three strings are read with !!, so a null in any of them throws. yenExchangeAmount
         * comes back as a plain Long because the Parcel stores it with writeLong, whatever
         * LongAsStringSerializer does for JSON.
         */
        override fun createFromParcel(source: Parcel) = with(source) {
            ForeignAccountInfo(
                readString()!!,
                readString()!!,
                readString()!!,
                readLong()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ForeignAccountInfo>(size)

    }
}
