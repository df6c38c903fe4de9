/*
 * Represents the pay-easy remittance web view as a singleton that requires the extra auth and
 * opens the default "pay-easy-remittance.html" page.
 */
package jp.co.qualatro.rgra.mpp.domain.webview.feature

import android.os.Parcel
import android.os.Parcelable

/**
 * ペイジー機能
 *
 */
object PayEasy : WebViewFeature() {

    override val funcId = "MFG32"
    override val funcName = "pay-easy-remittance"
    override val needResonaAuth = true

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<PayEasy> {
        // Reads back the single int written above, then returns the same object.
        override fun createFromParcel(source: Parcel) =
                PayEasy.apply { source.readInt() }

        override fun newArray(size: Int) = arrayOfNulls<PayEasy>(size)
    }
}
