package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A service whose availability the server reports (ROBM4006 service_type).
 */
@Parcelize
enum class ServiceType(val type: String) : Parcelable {
    ApplyJalmeRaCard("01"),
    Miscellaneous("02"),
    UpdRemittanceLimit("03");

    companion object
}
