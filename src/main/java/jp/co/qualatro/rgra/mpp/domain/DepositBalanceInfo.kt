/*
 * Parcels a deposit balance, its update date, a list of balance entries and an optional busy
 * message. The list is written as a count followed by each BalanceData's own output, and the
 * creator rebuilds it with the CREATOR that parcelableCreator finds for BalanceData.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class DepositBalanceInfo(val depositBalance: Long, val balanceUpdateDate: String, val balanceList: List<BalanceData>, val busyMsg: String?) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(depositBalance)
        out.writeString(balanceUpdateDate)
        out.writeInt(balanceList.size)
        for (x in balanceList) x.writeToParcel(out, flags)
        out.writeString(busyMsg)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DepositBalanceInfo> = DepositBalanceInfoCreator()
    }

    class DepositBalanceInfoCreator : Parcelable.Creator<DepositBalanceInfo> {

        override fun createFromParcel(`in`: Parcel): DepositBalanceInfo {
            val depositBalance = `in`.readLong()
            val balanceUpdateDate = `in`.readString()!!
            val size = `in`.readInt()
            val balanceList = ArrayList<BalanceData>(size)
            for (i in 0 until size) balanceList.add(parcelableCreator<BalanceData>().createFromParcel(`in`))
            // busyMsg is read last and may be null; it must follow the list here because
            // writeToParcel writes it after the entries.
            return DepositBalanceInfo(
                depositBalance,
                balanceUpdateDate,
                balanceList,
                `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<DepositBalanceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
