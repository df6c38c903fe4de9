/*
 * Sends the completed phone-auth token to the store as a limit update that carries that token.
 */
package jp.co.qualatro.rgra.feature.settings.changeremittancelimit

import app.remittance2.PhoneAuthAction

internal suspend fun phoneAuthCompleteCoroutine(
    model: ChangeRemittanceLimitViewModel,
    authToken: String
) {
    model.store.dispatch(PhoneAuthAction.UpdateLimitWithTrxId(authToken))
}
