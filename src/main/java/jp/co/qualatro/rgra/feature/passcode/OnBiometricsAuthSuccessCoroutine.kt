/*
 * Dispatches a BiometricsValidated event, mapping the encrypted data to signed and the IV to
 * message.
 */
package jp.co.qualatro.rgra.feature.passcode

import app.auth.AuthEvent

internal suspend fun PasscodeViewModel.onBiometricsAuthSuccessCoroutine(encryptedData: ByteArray, iv: ByteArray) {
    passCodeStateMachine.dispatch(
        AuthEvent.BiometricsValidated(
            signed = encryptedData,
            message = iv,
        )
    )
}
