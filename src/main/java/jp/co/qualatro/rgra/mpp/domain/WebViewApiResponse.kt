/*
 * Wraps a raw JSON string so it can travel in a Parcel as a single string.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

data class WebViewApiResponse(val jsonResponse: String) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The custom toString prints under the name WebViewAPIRes and includes the full JSON text.
     */
    override fun toString(): String = "WebViewAPIRes(jsonResponse=$jsonResponse)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(jsonResponse)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewApiResponse> =
            object : Parcelable.Creator<WebViewApiResponse> {
                override fun createFromParcel(src: Parcel): WebViewApiResponse {
                    // The !! throws NullPointerException when the parcel holds null at this
                    // position.
                    val jsonResponse = src.readString()!!
                    return WebViewApiResponse(jsonResponse)
                }

                override fun newArray(size: Int): Array<WebViewApiResponse?> = arrayOfNulls(size)
            }
    }
}
