/*
 * Defines the closed set of phone-authentication states as a sealed class. States with no payload
 * are singleton objects. States that carry data, such as a pin code, phone numbers, a transaction
 * id, an auth code or a failure cause, are data classes. Because the class is sealed, a when over
 * it can cover every case without an else branch.
 */
package app.screen

import app.api.errors.ExpiredRGRAAuthCodeException
import jp.co.qualatro.rgra.mpp.domain.UserPhoneNoInfo
import jp.co.qualatro.rgra.mpp.domain.repository.phoneauth.model.TransactionType

sealed class PhoneAuthState {

    object Initial : PhoneAuthState()

    data class CheckPinCode(val pinCode: String, val transactionType: TransactionType) : PhoneAuthState()

    object Idle : PhoneAuthState()

    object Stopped : PhoneAuthState()

    object Started : PhoneAuthState()

    data class SendPhoneNo(val phoneNoInfo: UserPhoneNoInfo, val isSms: Boolean) : PhoneAuthState()

    data class SucceedCheckPinCode(val trxId: String) : PhoneAuthState()

    object Reset : PhoneAuthState()

    object Loading : PhoneAuthState()

    data class PhoneAuth(val authCode: String) : PhoneAuthState()

    /**
     * The list's emptiness is not checked here, and the empty case has its own GotEmptyPhoneNo
     * state.
     */
    data class SucceedGetPhoneNo(val phoneNoList: List<UserPhoneNoInfo>) : PhoneAuthState()

    /** 受信済みだが電話番号0個の場合 */
    data class GotEmptyPhoneNo(val doneSecurityPassword: Boolean) : PhoneAuthState()

    object Cancelled : PhoneAuthState()

    object Finished : PhoneAuthState()

    /** 例外による失敗 */
    data class Fail(val throwable: Throwable) : PhoneAuthState()

    /** 認証コードの有効期限切れによる失敗 */
    data class FailAuthCauseExpired(val throwable: ExpiredRGRAAuthCodeException) : PhoneAuthState()
}
