/*
 * Moves a history list and a registered list of AccountInfo through an Android Parcel.
 * writeToParcel writes the history list and then the registered list, and CREATOR.createFromParcel
 * reads them back in that same order, so the two methods must change together.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable
import app.limit.AccountInfo

/**
 * 送金先管理情報型
 */
data class HistoryRegistrationInfo(
    /** 履歴リスト */
    val historyList: List<AccountInfo>,
    /** 登録リスト */
    val registeredList: List<AccountInfo>
) : Parcelable {
    /**
     * Returns 0 to report no special contents, such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        // Each list is written as its size followed by its elements
        writeInt(historyList.size)
        for (item in historyList) {
            item.writeToParcel(this, flags)
        }
        writeInt(registeredList.size)
        for (item in registeredList) {
            item.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HistoryRegistrationInfo> {
            override fun createFromParcel(source: Parcel) = source.run {
                val historySize = readInt()
                val historyList = ArrayList<AccountInfo>(historySize)
                for (index in 0 until historySize) {
                    // Each AccountInfo reads its own fields from the shared parcel position. That
                    // is how one entry follows another.
                    historyList.add(AccountInfo.CREATOR.createFromParcel(this))
                }
                // This count can only be read after every history entry has been consumed. For
                // example, a parcel holding 2, two entries, then 0 rebuilds two history items and
                // an empty registered list.
                val registeredSize = readInt()
                val registeredList = ArrayList<AccountInfo>(registeredSize)
                for (index in 0 until registeredSize) {
                    registeredList.add(AccountInfo.CREATOR.createFromParcel(this))
                }
                HistoryRegistrationInfo(
                    historyList = historyList,
                    registeredList = registeredList
                )
            }

            // The framework fills the array it gets back from this call.
            override fun newArray(size: Int): Array<HistoryRegistrationInfo?> = arrayOfNulls(size)
        }
    }
}
