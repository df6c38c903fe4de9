/*
 * Defines the closed set of states a phone-auth screen flow can be in, with no behaviour of its
 * own. Sub-hierarchies group states by step: transaction ids, initial display info loading, phone
 * verification, remittance limit, mail address, password and PIN. Because every level is sealed, a
 * when over any level can be exhaustive, and adding a subclass forces those expressions to handle
 * it. Singleton objects compare by identity, while data classes compare by their fields.
 */
package app.phoneauth.flow

import jp.co.qualatro.rgra.mpp.domain.InitialDispInfo
import jp.co.qualatro.rgra.mpp.domain.UserPhoneNoInfo
import jp.co.qualatro.rgra.mpp.domain.request.OriginDisp

sealed class ScreenState {
    object Initial : ScreenState()

    object Dismiss : ScreenState()

    /**
     * Groups the four end states so that one is TerminalState check covers them all; Dismiss and
     * Initial sit outside it and do not match that check.
     */
    sealed class TerminalState : ScreenState() {
        object Complete : TerminalState()
        object Cancelled : TerminalState()
        object Closed : TerminalState()
        object Aborted : TerminalState()
    }

    /**
     * トランザクションID系
     */
    sealed class TrxState : ScreenState() {
        /**
         * The four TrxState classes hold the same single field but are separate types, so
         * SecurityPassword("a") never equals PhoneAuth("a").
         */
        data class SecurityPassword(
            val trxId: String
        ) : TrxState()

        data class MainAddress(
            val trxId: String
        ) : TrxState()

        data class RemittanceLimit(
            val trxId: String
        ) : TrxState()

        data class PhoneAuth(
            val trxId: String
        ) : TrxState()
    }

    /**
     * initialDispInfo系
     */
    sealed class Outcome : ScreenState() {
        sealed class Loading : Outcome() {
            object Idle : Loading()
            /**
             * originDisp defaults to null, so Load() and Load(null) are equal.
             */
            data class Load(val originDisp: OriginDisp? = null) : Loading()
        }

        data class Succeed(
            val initialDispInfo: InitialDispInfo
        ) : Outcome()

        /**
         * Keeps the OriginDisp of the failed load next to the error; it is nullable, like the one
         * in Loading.Load.
         */
        data class Fail(
            val throwable: Throwable,
            val request: OriginDisp?
        ) : Outcome()
    }

    /**
     * 電話番号認証系
     */
    sealed class VerificationState : ScreenState() {
        object Start : VerificationState()
        object Resend : VerificationState()
        object Skip : VerificationState()
        /**
         * Only this direct Fail matches is VerificationState.Fail; the Fail classes of
         * PhoneNoListState and PhoneVerifyState are other types under the same parent.
         */
        data class Fail(val throwable: Throwable) : VerificationState()
        // 認証コード
        sealed class AuthCodeInput : VerificationState() {
            data class Load(override val authCode: String) : AuthCodeInput()
            data class Retry(override val authCode: String) : AuthCodeInput()

            /**
             * Declared on the sealed parent so code can read authCode from any AuthCodeInput
             * without telling Load from Retry; the two stay unequal even when they hold the same
             * code.
             */
            abstract val authCode: String
        }

        // 電話番号リスト
        sealed class PhoneNoListState : VerificationState() {
            /**
             * The four request objects carry no data, unlike the sibling Succeed and Fail, which
             * hold the phone number list or the error.
             */
            sealed class PhoneNoListRequest : PhoneNoListState() {
                object Start : PhoneNoListRequest()
                object Cancel : PhoneNoListRequest()
                object Skip : PhoneNoListRequest()
                object Finish : PhoneNoListRequest()
            }

            // 成功
            data class Succeed(
                val phoneNoInfoList: List<UserPhoneNoInfo>
            ) : PhoneNoListState()

            // 失敗
            data class Fail(
                val throwable: Throwable
            ) : PhoneNoListState()
        }

        sealed class PhoneVerifyState : VerificationState() {
            object Idle : PhoneVerifyState()
            data class Fail(val throwable: Throwable) : PhoneVerifyState()

            sealed class PhoneVerifyInput : PhoneVerifyState() {
                data class Load(override val phoneId: Long, override val isSms: Boolean) :
                    PhoneVerifyInput()

                data class Retry(override val phoneId: Long, override val isSms: Boolean) :
                    PhoneVerifyInput()

                abstract val phoneId: Long
                /**
                 * phoneId and isSms are read through the parent, so Load and Retry both expose the
                 * same pair.
                 */
                abstract val isSms: Boolean
            }
        }
    }

    /**
     * 送金限度額
     */
    sealed class LimitState : ScreenState() {
        data class Fail(val throwable: Throwable) : LimitState()

        sealed class LimitInput : LimitState() {
            data class Load(override val limit: Long) : LimitInput()
            data class Retry(override val limit: Long) : LimitInput()

            /**
             * Same Load/Retry pattern as the other inputs: equal payloads still give unequal
             * states across the two subclasses.
             */
            abstract val limit: Long
        }
    }

    /**
     * メールアドレス
     */
    sealed class MailAddressState : ScreenState() {
        data class Fail(val throwable: Throwable) : MailAddressState()

        sealed class MailAddressInput : MailAddressState() {
            data class Load(override val mailAddress: String) :
                MailAddressInput()

            data class Retry(override val mailAddress: String) :
                MailAddressInput()

            abstract val mailAddress: String
        }
    }

    /**
     * パスワード
     */
    sealed class PasswordState : ScreenState() {
        data class Fail(val throwable: Throwable) : PasswordState()

        // パスワード入力系
        sealed class PasswordInput : PasswordState() {
            data class Load(override val password: String) :
                PasswordInput()

            data class Retry(override val password: String) :
                PasswordInput()

            abstract val password: String
        }
    }

    /**
     * 暗証番号
     */
    sealed class PinCodeState : ScreenState() {
        data class Fail(val throwable: Throwable) : PinCodeState()

        // 暗証番号入力系
        sealed class PinCodeInput : PinCodeState() {
            data class Load(override val pinCode: String) :
                PinCodeInput()

            data class Retry(override val pinCode: String) :
                PinCodeInput()

            /**
             * pinCode is kept as a String, so leading zeros such as "0123" survive.
             */
            abstract val pinCode: String
        }
    }
}
