/*
 * Represents the utility bills payment web view as a singleton that requires the extra auth and
 * opens "utility-bills-payment.html".
 */
package jp.co.qualatro.rgra.mpp.domain.webview.feature

import android.os.Parcel
import android.os.Parcelable

/**
 * 公共料金収納機能
 *
 */
object UtilityBills : WebViewFeature() {

    override val funcId = "MFG31"
    override val funcName = "utility-bills-payment"
    override val needResonaAuth = true

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField val CREATOR = object : Parcelable.Creator<UtilityBills> {
        // Reads the single int written above so the parcel stays aligned, then returns the
        // singleton.
        override fun createFromParcel(source: Parcel) =
                UtilityBills.apply { source.readInt() }

        override fun newArray(size: Int) = arrayOfNulls<UtilityBills>(size)
    }

}
