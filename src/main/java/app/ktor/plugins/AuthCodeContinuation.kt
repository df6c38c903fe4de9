package app.ktor.plugins

import app.fixeddeposit.FixedDepositOperationsApi

/**
 * Fetches a fresh auth code (get-auth-code) as the bytes that the device key signs.
 */
suspend fun getAuthCode(api: FixedDepositOperationsApi): ByteArray = OAuthSupport.requestStatus(api)
