package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Why the session ends; the code goes to the logout request (ROBM0005 logout_reason).
 */
@Parcelize
enum class LogoutReason(val code: String) : Parcelable {
    ByUser("01"),
    PassCodeError("02")
}
