/*
 * Models the accepting status of an address as a sealed choice: Unregistered holds no data, and
 * Register holds a nullable address; Parcelize generates both parcel implementations.
 */
package app.contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * AddressAcceptingStatus
 */
sealed interface AddressAcceptingStatus : Parcelable {

    companion object

    /**
     * 未登録
     */
    @Parcelize
    object Unregistered : AddressAcceptingStatus

    /**
     * 登録済み
     *
     * @property acceptingAddress 受け付け住所
     */
    @Parcelize
    data class Register(val acceptingAddress: String?) : AddressAcceptingStatus
}
