/*
 * Side effects that request a biometric or pass code check, or a reset.
 */
package app.auth

import app.statemachine.SideEffect

sealed class AuthAction : SideEffect {

    data class ValidateBiometrics(val signed: ByteArray, val message: ByteArray) : AuthAction()
    data class ValidatePassCode(val passCode: String) : AuthAction()

    object Reset : AuthAction()
}
