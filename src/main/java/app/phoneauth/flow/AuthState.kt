/*
 * Defines every state of a phone-authentication flow as one sealed hierarchy, so a `when` over
 * AuthState can be checked for exhaustiveness. The states are grouped by phase: dispatch, PIN,
 * transaction, completion, phone number, startup and closed. Most groups have waiting, loading and
 * error variants. Every error variant implements ErrorSource by returning its own throwable.
 * Values such as initialDispInfo, pinCode, trxId and the phone number list are repeated in each
 * variant's constructor, so every state carries its own copy of the data it needs.
 */
package app.phoneauth.flow

import app.statemachine.ErrorSource
import jp.co.qualatro.rgra.mpp.domain.InitialDispInfo
import jp.co.qualatro.rgra.mpp.domain.UserPhoneNoInfo
import jp.co.qualatro.rgra.mpp.domain.request.OriginDisp

sealed class AuthState {

    // Dispatch States
    sealed class DispatchState : AuthState() {
        /**
         * Declared abstract so callers can read the dispatch info from any DispatchState without
         * matching the concrete subtype.
         */
        abstract val initialDispInfo: InitialDispInfo

        data class WaitingDispatch(override val initialDispInfo: InitialDispInfo) : DispatchState()

        data class LoadingDispatch(val pinCode: String, override val initialDispInfo: InitialDispInfo) : DispatchState()

        /**
         * The error variant keeps initialDispInfo, so the dispatch data survives a failure.
         */
        data class ErrorDispatch(val throwable: Throwable, override val initialDispInfo: InitialDispInfo) : DispatchState(), ErrorSource {
            /**
             * error is a getter that delegates to throwable, so the two always return the same
             * object. Because error is not a constructor property, data-class equals, hashCode and
             * copy use only throwable.
             */
            override val error: Throwable get() = throwable
        }
    }

    // PIN States
    sealed class PinState : AuthState() {
        /**
         * Only PinState exposes pinCode abstractly; TransactionState and CompletionState declare
         * no abstract members, so their pinCode and trxId must be read from each concrete subtype.
         */
        abstract val pinCode: String

        data class WaitingPin(override val pinCode: String, val trxId: String) : PinState()
        data class LoadingPin(override val pinCode: String, val trxId: String) : PinState()
        data class ErrorPin(val throwable: Throwable, override val pinCode: String, val trxId: String) : PinState(), ErrorSource {
            override val error: Throwable get() = throwable
        }
    }

    sealed class TransactionState : AuthState() {
        data class WaitingTransaction(val pinCode: String, val trxId: String) : TransactionState()
        data class LoadingTransaction(val pinCode: String, val trxId: String) : TransactionState()
        data class ErrorTransaction(val throwable: Throwable, val pinCode: String, val trxId: String) : TransactionState(), ErrorSource {
            override val error: Throwable get() = throwable
        }
    }

    sealed class CompletionState : AuthState() {
        data class WaitingCompletion(val pinCode: String, val trxId: String) : CompletionState()
        data class LoadingCompletion(val pinCode: String, val trxId: String) : CompletionState()
        data class ErrorCompletion(val throwable: Throwable, val pinCode: String, val trxId: String) : CompletionState(), ErrorSource {
            override val error: Throwable get() = throwable
        }
    }

    // Phone Flow
    sealed class PhoneNumberState : AuthState() {
        /**
         * Every PhoneNumberState, including the nested input, list and expiry groups, must supply
         * trxId, so code can read it after matching only on PhoneNumberState.
         */
        abstract val trxId: String

        sealed class PhoneInputState : PhoneNumberState() {
            data class NoneInput(val pinCode: String, override val trxId: String) : PhoneInputState()
            data class EmptyNumberInput(val pinCode: String, override val trxId: String) : PhoneInputState()
            data class ErrorInput(val throwable: Throwable, val pinCode: String, override val trxId: String) : PhoneInputState(), ErrorSource {
                override val error: Throwable get() = throwable
            }
            data class LoadingInput(val pinCode: String, override val trxId: String) : PhoneInputState()
        }

        sealed class PhoneListState : PhoneNumberState() {
            /**
             * Every list variant carries phoneNoInfoList, including the reload and refresh error
             * variants, so a failed reload or refresh still holds the list it already had.
             */
            data class LoadingPhoneList(val phoneNoInfoList: List<UserPhoneNoInfo>, val pinCode: String, override val trxId: String) : PhoneListState()
            data class ErrorPhoneList(val throwable: Throwable, val phoneNoInfoList: List<UserPhoneNoInfo>, val pinCode: String, override val trxId: String) : PhoneListState(), ErrorSource {
                override val error: Throwable get() = throwable
            }
            data class WaitingPhoneList(val phoneNoInfoList: List<UserPhoneNoInfo>, val pinCode: String, override val trxId: String) : PhoneListState()
            data class ReloadingPhoneList(val phoneNoInfoList: List<UserPhoneNoInfo>, val pinCode: String, override val trxId: String) : PhoneListState()
            data class ReloadErrorPhoneList(val throwable: Throwable, val phoneNoInfoList: List<UserPhoneNoInfo>, val pinCode: String, override val trxId: String) : PhoneListState(), ErrorSource {
                override val error: Throwable get() = throwable
            }
            data class RefreshingPhoneList(val phoneNoInfoList: List<UserPhoneNoInfo>, val pinCode: String, override val trxId: String) : PhoneListState()
            data class RefreshErrorPhoneList(val throwable: Throwable, val phoneNoInfoList: List<UserPhoneNoInfo>, val pinCode: String, override val trxId: String) : PhoneListState(), ErrorSource {
                override val error: Throwable get() = throwable
            }
        }
        sealed class ExpiryState : PhoneNumberState() {
            data class ErrorExpiry(val throwable: Throwable, val pinCode: String, override val trxId: String) : ExpiryState(), ErrorSource {
                override val error: Throwable get() = throwable
            }
            data class ExpiredError(val throwable: Throwable, val pinCode: String, override val trxId: String) : ExpiryState(), ErrorSource {
                override val error: Throwable get() = throwable
            }
            data class LoadingExpiry(val pinCode: String, override val trxId: String) : ExpiryState()
            data class WaitingExpiry(val pinCode: String, override val trxId: String) : ExpiryState()
        }

        /**
         * Sits directly under PhoneNumberState rather than in one of the nested groups.
         */
        data class CompleteErrorState(val throwable: Throwable, val pinCode: String, override val trxId: String) : PhoneNumberState(), ErrorSource {
            override val error: Throwable get() = throwable
        }

        // Placeholder state whose pinCode and trxId cannot be read
        object UnavailableState : PhoneNumberState() {
            /**
             * A lazy initializer that throws is not cached, so every read of pinCode throws
             * IllegalStateException again.
             */
            val pinCode: String by lazy { error("Cannot access pinCode") }
            /**
             * This override also throws on every read. Generic code that reads trxId from any
             * PhoneNumberState will therefore throw when it meets this object.
             */
            override val trxId: String by lazy { error("Cannot access trxId") }
        }
    }

    // 起動状態
    sealed class StartupState : AuthState() {
        /**
         * These startup states are objects with no data, so they compare by identity.
         */
        object IdleStartup : StartupState()
        object ReadyStartup : StartupState()
        /**
         * request is nullable, so a startup failure can be recorded with no OriginDisp.
         */
        data class FailedStartup(val throwable: Throwable, val request: OriginDisp?) : StartupState(), ErrorSource {
            override val error: Throwable get() = throwable
        }
    }

    // 終了状態
    object ClosedState: AuthState()
}
