/*
 * Runs the phone authentication network steps for a TransactionStateMachine: each subtype's
 * process calls one repository method and dispatches a PhoneAuthState for the outcome. On failure
 * every path rethrows cancellation, logs the trace and dispatches a failure state carrying a
 * BaseThrowable, then returns so no success state follows.
 */
package app.screen

import app.api.errors.BaseThrowable
import app.api.errors.ExpiredRGRAAuthCodeException
import app.statemachine.StateMachineHook
import app.api.errors.toBaseThrowable
import request.CheckPinCodeReq
import request.PhoneAuthReq
import request.SendPhoneNoReq
import kotlin.coroutines.cancellation.CancellationException

sealed class DirectPhoneAuthSideEffect : StateMachineHook<TransactionStateMachine> {

    object GetPhoneNoList : DirectPhoneAuthSideEffect() {
        /**
         * process delegates to a private extension so the body reads repository, trxId and
         * dispatch from the machine as its receiver.
         */
        override suspend fun process(stateMachine: TransactionStateMachine) = stateMachine.execute()
        private suspend fun TransactionStateMachine.execute() {
            val getSmsCodeResp = try {
                repository.requestSmsCode(trxId)
            } catch (e: Throwable) {
                // Rethrown so coroutine cancellation propagates instead of being reported as an
                // auth failure.
                if (e is CancellationException) throw e
                e.printStackTrace()
                // A BaseThrowable passes through unchanged; any other Throwable is wrapped by
                // toBaseThrowable first.
                dispatch(PhoneAuthState.Fail((e as? BaseThrowable) ?: e.toBaseThrowable()))
                return
            }
            // An empty list dispatches GotEmptyPhoneNo with the doneSecurityPassword value
            // instead; otherwise the list goes to SucceedGetPhoneNo.
            if (getSmsCodeResp.phoneNoList.isEmpty()) {
                dispatch(PhoneAuthState.GotEmptyPhoneNo(getSmsCodeResp.doneSecurityPassword))
            } else {
                dispatch(PhoneAuthState.SucceedGetPhoneNo(getSmsCodeResp.phoneNoList))
            }
        }
    }

    data class SendPhoneNo(val request: SendPhoneNoReq) : DirectPhoneAuthSideEffect() {
        override suspend fun process(stateMachine: TransactionStateMachine) = stateMachine.execute()
        private suspend fun TransactionStateMachine.execute() {
            try {
                repository.registerPhoneNumber(request)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                dispatch(PhoneAuthState.Fail((e as? BaseThrowable) ?: e.toBaseThrowable()))
                return
            }
            dispatch(PhoneAuthState.Idle)
        }
    }

    data class PhoneAuth(val request: PhoneAuthReq) : DirectPhoneAuthSideEffect() {
        override suspend fun process(stateMachine: TransactionStateMachine) = stateMachine.execute()
        private suspend fun TransactionStateMachine.execute() {
            try {
                repository.updatePhoneNumber(request)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                // The error is normalised before the check below, so the choice is made on the
                // wrapped type: an ExpiredRGRAAuthCodeException yields FailAuthCauseExpired,
                // anything else yields Fail.
                val exception = (e as? BaseThrowable) ?: e.toBaseThrowable()
                dispatch(
                    if (exception is ExpiredRGRAAuthCodeException)
                        PhoneAuthState.FailAuthCauseExpired(exception)
                    else
                        PhoneAuthState.Fail(exception)
                )
                return
            }
            // Success here dispatches Stopped, whereas SendPhoneNo returns to Idle.
            dispatch(PhoneAuthState.Stopped)
        }
    }

    data class CheckPinCode(val request: CheckPinCodeReq) : DirectPhoneAuthSideEffect() {
        override suspend fun process(stateMachine: TransactionStateMachine) = stateMachine.execute()
        private suspend fun TransactionStateMachine.execute() {
            // This local trxId shadows the machine's trxId; the value verifyCode returns is what
            // SucceedCheckPinCode receives.
            val trxId: String = try {
                repository.verifyCode(request)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                dispatch(PhoneAuthState.Fail((e as? BaseThrowable) ?: e.toBaseThrowable()))
                return
            }
            dispatch(PhoneAuthState.SucceedCheckPinCode(trxId))
        }
    }
}
