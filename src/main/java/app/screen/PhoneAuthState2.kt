/*
 * Models the phone authentication screen as a closed set of states, so a when over PhoneAuthState2
 * can be exhaustive. Idle, Initial and PinCodeError carry no transaction id, while every TrxState
 * subtype carries a trxId. Each state holding an error implements ErrorSource by returning its
 * stored throwable from error. Code can then handle failures through that interface without
 * matching the concrete state.
 */
package app.screen

import app.api.errors.ExpiredRGRAAuthCodeException
import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.UserPhoneNoInfo

sealed class PhoneAuthState2 {
    object Idle : PhoneAuthState2()
    object Initial : PhoneAuthState2()
    data class PinCodeError(val throwable: Throwable) : PhoneAuthState2(), ErrorSource {
        override val error: Throwable get() = throwable
    }

    /**
     * Because trxId is declared abstract here, any TrxState can have its id read without first
     * casting to a concrete variant.
     */
    sealed class TrxState : PhoneAuthState2() {
        abstract val trxId: String
        data class NoneState(override val trxId: String) : TrxState()
        data class LoadingState(override val trxId: String) : TrxState()
        /**
         * Every variant in this group holds the same trxId and phoneNoList pair. Moving between
         * them, for example from PhoneNoWaiting to PhoneNoLoading, can carry both fields over
         * unchanged.
         */
        sealed class PhoneNoListState : TrxState() {
            abstract val phoneNoList: List<UserPhoneNoInfo>
            data class Reloading(
                override val trxId: String,
                override val phoneNoList: List<UserPhoneNoInfo>
            ) : PhoneNoListState()

            data class PhoneNoWaiting(
                override val trxId: String,
                override val phoneNoList: List<UserPhoneNoInfo>
            ) : PhoneNoListState()

            data class PhoneNoLoading(
                override val trxId: String,
                override val phoneNoList: List<UserPhoneNoInfo>
            ) : PhoneNoListState()

            data class RefreshLoading(
                override val trxId: String,
                override val phoneNoList: List<UserPhoneNoInfo>
            ) : PhoneNoListState()

            data class RefreshError(
                val throwable: Throwable,
                override val trxId: String,
                override val phoneNoList: List<UserPhoneNoInfo>
            ) : PhoneNoListState(), ErrorSource {
                override val error: Throwable get() = throwable
            }
            data class ReloadError(
                val throwable: Throwable,
                override val trxId: String,
                override val phoneNoList: List<UserPhoneNoInfo>
            ) : PhoneNoListState(), ErrorSource {
                override val error: Throwable get() = throwable
            }
            data class PhoneNoError2(
                val throwable: Throwable,
                override val trxId: String,
                override val phoneNoList: List<UserPhoneNoInfo>
            ) : PhoneNoListState(), ErrorSource {
                override val error: Throwable get() = throwable
            }
        }

        /**
         * Unlike RefreshError, ReloadError and PhoneNoError2, this error sits outside
         * PhoneNoListState and holds no phoneNoList. Only the trxId is kept alongside the
         * throwable.
         */
        data class PhoneNoListError(
            val throwable: Throwable,
            override val trxId: String
        ) : TrxState(), ErrorSource {
            override val error: Throwable get() = throwable
        }

        sealed class AuthCodeState : TrxState() {
            data class AuthCodeWaiting(override val trxId: String) : AuthCodeState()
            data class AuthCodeLoading(override val trxId: String) : AuthCodeState()
            data class AuthCodeError(val throwable: Throwable, override val trxId: String) :
                AuthCodeState(), ErrorSource {
                override val error: Throwable get() = throwable
            }

            /**
             * The throwable is typed as ExpiredRGRAAuthCodeException, narrower than the Throwable
             * in AuthCodeError, so a when branch can tell an expired code apart by type alone. Its
             * error still exposes it as a plain Throwable.
             */
            data class AuthCodeExpired(
                val throwable: ExpiredRGRAAuthCodeException,
                override val trxId: String
            ) : AuthCodeState(), ErrorSource {
                override val error: Throwable get() = throwable
            }
        }

        data class CompleteState(override val trxId: String) : TrxState()
        /**
         * Pairs the trxId with a doneSecurityPassword flag. It is the only TrxState here that
         * carries a Boolean.
         */
        data class EmptyPhoneNo(
            val doneSecurityPassword: Boolean,
            override val trxId: String
        ) : TrxState()
    }
}
