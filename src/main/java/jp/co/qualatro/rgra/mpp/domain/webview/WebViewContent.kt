/*
 * Holds the constants JSON and the URL a WebView needs, and parcels them as two strings in a fixed
 * order.
 */
package jp.co.qualatro.rgra.mpp.domain.webview

import android.os.Parcel
import android.os.Parcelable

/**
 * WebViewの表示用に必要なコンテンツ群
 *
 * @property constantsJson constantsのjson文字列
 * @property url ロードするURL
 */
data class WebViewContent(
    val constantsJson: String,
    val url: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads constantsJson first and url second, so reordering these writes
        // would swap the two fields on restore.
        out.writeString(constantsJson)
        out.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WebViewContent> {
            override fun createFromParcel(parcel: Parcel) = WebViewContent(
                constantsJson = parcel.readString(),
                url = parcel.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<WebViewContent>(size)
        }
    }
}
