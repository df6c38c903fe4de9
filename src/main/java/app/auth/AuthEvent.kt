package app.auth

sealed class AuthEvent {

    /**
     * Data class equality compares these ByteArrays by reference, so events with equal contents
     * are still unequal.
     */
    data class ValidateBiometrics(val signed: ByteArray, val message: ByteArray) : AuthEvent()
    data class ValidatePassCode(val passCode: String) : AuthEvent()
    data class FailBiometrics(val throwable: Throwable) : AuthEvent()
    data class FailPassCode(val left: Int) : AuthEvent()
    data class ResetErrorCount(val useBiometrics: Boolean) : AuthEvent()

    object Dismissed : AuthEvent()
    object Cancelled : AuthEvent()
    object Success : AuthEvent()

    data class ThrowUnknown(val throwable: Throwable) : AuthEvent()
}
