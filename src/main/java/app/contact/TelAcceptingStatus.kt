/*
 * Models the accepting status of a landline as one of three sealed cases: Unregistered and
 * Unregistered2 carry no data, and Register holds a nullable number.
 */
package app.contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * TelAcceptingStatus
 */
sealed interface TelAcceptingStatus : Parcelable {

    companion object

    /**
     * 未登録
     */
    @Parcelize
    object Unregistered : TelAcceptingStatus

    @Parcelize
    object Unregistered2 : TelAcceptingStatus

    /**
     * 登録済み
     *
     * @property acceptingTel 受け付け架電番号（可）
     */
    @Parcelize
    data class Register(val acceptingTel: String?) : TelAcceptingStatus
}
