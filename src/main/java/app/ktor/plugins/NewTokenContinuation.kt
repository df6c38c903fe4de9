package app.ktor.plugins

import app.fixeddeposit.FixedDepositOperationsApi

/**
 * Sends the signed auth code (update-token) and returns the token that the server issues.
 */
suspend fun getNewToken(api: FixedDepositOperationsApi, signedAuthCode: String): String =
    OAuthSupport.sendRequest(api, signedAuthCode)
