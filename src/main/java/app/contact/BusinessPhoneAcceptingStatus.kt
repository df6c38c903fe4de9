/*
 * Models the accepting status of a business phone as one of three sealed cases: Unregistered and
 * Unregistered2, which carry no data, and Register, which holds a nullable number.
 */
package app.contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * BusinessPhoneAcceptingStatus
 */
sealed interface BusinessPhoneAcceptingStatus: Parcelable {

    companion object

    /**
     * 未登録
     */
    @Parcelize
    object Unregistered : BusinessPhoneAcceptingStatus

    @Parcelize
    object Unregistered2 : BusinessPhoneAcceptingStatus

    /**
     * 登録済み
     *
     * @property acceptingBusinessPhone 受け付け架電番号（可）
     */
    @Parcelize
    data class Register(val acceptingBusinessPhone: String?) : BusinessPhoneAcceptingStatus
}
