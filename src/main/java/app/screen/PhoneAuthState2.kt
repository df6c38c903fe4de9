package app.screen

import app.api.errors.ExpiredRGRAAuthCodeException
import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.UserPhoneNoInfo

/**
 * Sealed, so a when over these states is exhaustive and a new subclass must be handled everywhere
 * before it compiles.
 */
sealed class PhoneAuthState2 {
    object Idle : PhoneAuthState2()
    object Initial : PhoneAuthState2()
    data class PinCodeError(override val throwable: Throwable) : PhoneAuthState2(), ErrorSource

    /**
     * Every state below carries trxId, so it survives each transition within one transaction.
     */
    sealed class TrxState : PhoneAuthState2() {
        abstract val trxId: String
        data class None(override val trxId: String) : TrxState()
        /**
         * TrxState.Loading, PhoneNoListState.Loading and AuthCodeState.Loading share a simple name
         * and must be qualified.
         */
        data class Loading(override val trxId: String) : TrxState()
        /**
         * Each of these keeps the last phoneNoList, so the list stays available while reloading,
         * refreshing or after an error.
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

            data class Loading(
                override val trxId: String,
                override val phoneNoList: List<UserPhoneNoInfo>
            ) : PhoneNoListState()

            data class RefreshLoading(
                override val trxId: String,
                override val phoneNoList: List<UserPhoneNoInfo>
            ) : PhoneNoListState()

            data class RefreshError(
                override val throwable: Throwable,
                override val trxId: String,
                override val phoneNoList: List<UserPhoneNoInfo>
            ) : PhoneNoListState(), ErrorSource
            data class ReloadError(
                override val throwable: Throwable,
                override val trxId: String,
                override val phoneNoList: List<UserPhoneNoInfo>
            ) : PhoneNoListState(), ErrorSource
            data class Error(
                override val throwable: Throwable,
                override val trxId: String,
                override val phoneNoList: List<UserPhoneNoInfo>
            ) : PhoneNoListState(), ErrorSource
        }

        /**
         * Unlike PhoneNoListState.Error, this holds no list.
         */
        data class PhoneNoListError(
            override val throwable: Throwable,
            override val trxId: String
        ) : TrxState(), ErrorSource

        sealed class AuthCodeState : TrxState() {
            data class AuthCodeWaiting(override val trxId: String) : AuthCodeState()
            data class Loading(override val trxId: String) : AuthCodeState()
            data class Error(override val throwable: Throwable, override val trxId: String) :
                AuthCodeState(), ErrorSource

            /**
             * Narrows throwable to ExpiredRGRAAuthCodeException, so expiry is told apart from
             * AuthCodeState.Error by type.
             */
            data class Expired(
                override val throwable: ExpiredRGRAAuthCodeException,
                override val trxId: String
            ) : AuthCodeState(), ErrorSource
        }

        data class Complete(override val trxId: String) : TrxState()
        data class EmptyPhoneNo(
            val doneSecurityPassword: Boolean,
            override val trxId: String
        ) : TrxState()
    }
}
