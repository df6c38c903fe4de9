/*
 * Wraps a list of notices for JSON and Parcel transport. In a parcel, the list is laid out as a
 * count followed by each Notice's own record. The private constructor reads that same layout back.
 */
package jp.co.qualatro.rgra.mpp.domain.mycard.parameter

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * お知らせ情報パラメータ
 *
 * @property noticeList お知らせリスト
 */
@Serializable
data class NoticeParams(
    @SerialName("notice_list")
    var noticeList: List<Notice>,
) : MyCardParam(), Parcelable {
    /**
     * Example: a two-notice list is written as the int 2 and then two Notice records. Reading it
     * preallocates capacity 2 and calls Notice.CREATOR twice. A negative count makes the ArrayList
     * constructor throw.
     */
    private constructor(parcel: Parcel) : this(
        noticeList = parcel.readInt().let { size ->
            ArrayList<Notice>(size).also { list ->
                repeat(size) {
                    list.add(Notice.CREATOR.createFromParcel(parcel))
                }
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Size first, then each element in order
        dest.writeInt(this.noticeList.size)
        for (notice in this.noticeList) {
            notice.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NoticeParams> {
            override fun createFromParcel(parcel: Parcel): NoticeParams = NoticeParams(parcel)
            override fun newArray(size: Int): Array<NoticeParams?> = arrayOfNulls(size)
        }
    }
}
