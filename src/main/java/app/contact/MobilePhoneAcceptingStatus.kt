/*
 * Models the accepting status of a mobile phone as a sealed choice: Unregistered carries no data,
 * and Register holds a nullable number; Parcelize supplies both parcel implementations.
 */
package app.contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * MobilePhoneAcceptingStatus
 */
sealed interface MobilePhoneAcceptingStatus : Parcelable {

    companion object

    /**
     * 未登録
     */
    @Parcelize
    object Unregistered : MobilePhoneAcceptingStatus

    /**
     * 登録済み
     *
     * @property acceptingMobilePhone 受け付け携帯電話番号
     */
    @Parcelize
    data class Register(val acceptingMobilePhone: String?) : MobilePhoneAcceptingStatus
}
