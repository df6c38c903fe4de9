/*
 * Groups a yen exchange total with three non-null lists of DepositRecord variants and parcels them
 * in a fixed order: the Long first, then each list as its size followed by its elements. Unlike
 * the nullable-list classes beside it, there is no presence flag, so every list must be non-null
 * on write and always comes back as a list, empty when its size is 0. createFromParcel reads the
 * sections in the same order using each variant's own CREATOR, so a change to any variant's parcel
 * layout shifts every field after it.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

data class ForeignCurrencyDeposit(
    val yenExchangeAmount: Long,
    val ordinaryDepositList: List<DepositRecord.ForeignOrdinaryDeposit>,
    val fixedDepositList: List<DepositRecord.FixedDeposit>,
    val savingDepositList: List<DepositRecord.SavingDeposit>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeLong(yenExchangeAmount)
        writeInt(ordinaryDepositList.size)
        ordinaryDepositList.forEach {
            it.writeToParcel(out, flags)
        }
        writeInt(fixedDepositList.size)
        fixedDepositList.forEach {
            it.writeToParcel(out, flags)
        }
        writeInt(savingDepositList.size)
        savingDepositList.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<ForeignCurrencyDeposit> {

        override fun createFromParcel(source: Parcel): ForeignCurrencyDeposit = with(source) {
            val yenExchangeAmount = readLong()
            val ordinaryDepositSize = readInt()
            // Example: sizes 2, 0 and 1 produce two ordinary records, an empty fixed list whose
            // loop runs zero times, and one saving record.
            val ordinaryDepositList = ArrayList<DepositRecord.ForeignOrdinaryDeposit>(ordinaryDepositSize).apply {
                repeat(ordinaryDepositSize) {
                    add(DepositRecord.ForeignOrdinaryDeposit.CREATOR.createFromParcel(source))
                }
            }
            val fixedDepositSize = readInt()
            val fixedDepositList = ArrayList<DepositRecord.FixedDeposit>(fixedDepositSize).apply {
                repeat(fixedDepositSize) {
                    add(DepositRecord.FixedDeposit.CREATOR.createFromParcel(source))
                }
            }
            val savingDepositSize = readInt()
            val savingDepositList = ArrayList<DepositRecord.SavingDeposit>(savingDepositSize).apply {
                repeat(savingDepositSize) {
                    add(DepositRecord.SavingDeposit.CREATOR.createFromParcel(source))
                }
            }

            ForeignCurrencyDeposit(
                yenExchangeAmount,
                ordinaryDepositList,
                fixedDepositList,
                savingDepositList
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ForeignCurrencyDeposit>(size)

    }
}
