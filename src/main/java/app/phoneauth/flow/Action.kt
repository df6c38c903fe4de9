/*
 * Lists, as a sealed hierarchy of SideEffect, the side effects the auth flow can request: fetching
 * settings status, checking a PIN, registering a password, mail address or remittance limit,
 * fetching or sending to phone numbers, and phone authentication. Because the class is sealed, a
 * when over Action can cover every case without an else branch.
 */
package app.phoneauth.flow

import app.statemachine.SideEffect
import jp.co.qualatro.rgra.mpp.domain.InitialDispInfo
import jp.co.qualatro.rgra.mpp.domain.request.OriginDisp

/**
 * 副作用処理
 */
internal sealed class Action: SideEffect {

    /**
     * 送金設定状況を取得
     */
    data class GetSettingsStatus(
        val originDisp: OriginDisp?
    ) : Action()

    /**
     * 暗証番号チェック
     */
    internal data class CheckPinCode(
        val pinCode: String,
        val initialDispInfo: InitialDispInfo,
    ) : Action()

    /**
     * パスワード登録
     */
    internal data class AddPassword(
        val pinCode: String,
        val password: String,
    ) : Action()

    /**
     * メールアドレス登録
     */
    internal data class AddMailAddress(
        val mailAddress: String,
    ) : Action()

    /**
     * 送金限度額登録
     */
    internal data class AddRemittanceLimit(
        val limit: Long,
    ) : Action()

    /**
     * 電話番号一覧を取得
     */
    internal data class GetPhoneNo(
        val trxId: String,
    ) : Action()

    /**
     * SMS（音声）送信
     */
    internal data class SendPhoneNo(
        val phoneId: Long,
        val isSms: Boolean,
        val trxId: String,
    ) : Action()

    /**
     * Reset has no fields, so one shared instance serves every request, and equality is identity.
     */
    object Reset : Action()

    /**
     * Carries the entered authCode with the same trxId that GetPhoneNo and SendPhoneNo carry.
     */
    internal data class PhoneAuth(
        val authCode: String,
        val trxId: String,
    ) : Action()

    internal data class CompletePhoneAuth(
        val trxId: String,
    ) : Action()
}
