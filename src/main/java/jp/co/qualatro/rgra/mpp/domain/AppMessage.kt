/*
 * Holds a title and text pair that can be passed through a Parcel. writeToParcel emits the title
 * and then the text, and CREATOR reads them back in that order, so reordering either side would
 * swap the two fields.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * アプリ向けメッセージ
 *
 * @property title タイトル
 * @property text テキスト
 */
data class AppMessage(
    val title: String,
    val text: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(text)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<AppMessage> {

            override fun createFromParcel(parcel: Parcel) = AppMessage(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<AppMessage>(size)

        }

    }

}
