/*
 * Investment summary holding a total balance, a timestamp string and a foreign currency deposit.
 * It is parcelled as a Long, then a String, then the nested deposit's own fields. The creator
 * reads in that same order and hands the rest of the parcel to ForeignCurrencyDeposit.CREATOR.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

data class InvestInfo(
    val totalBalance: Long,
    val currentDatetime: String,
    val foreignCurrencyDeposit: ForeignCurrencyDeposit,
) : Parcelable {

    internal class InvestInfoCreator : Parcelable.Creator<InvestInfo> {
        override fun createFromParcel(parcel: Parcel): InvestInfo {
            return InvestInfo(
                totalBalance = parcel.readLong(),
                currentDatetime = parcel.readString()!!,
                foreignCurrencyDeposit =
                ForeignCurrencyDeposit.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<InvestInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * totalBalance is non-null, so unlike HousingLoanInfo.debtBalance it needs no presence flag.
     * The nested deposit goes last, so its fields come straight after the timestamp.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(totalBalance)
        out.writeString(currentDatetime)
        foreignCurrencyDeposit.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvestInfo> = InvestInfoCreator()
    }
}
