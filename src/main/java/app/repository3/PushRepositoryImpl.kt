/*
 * Sends a push token to the server only when a required-update check says it must be sent, then
 * saves the token locally. The check and the save run on CoroutineScopes.defaultScope and the API
 * call runs on apiDispatcher, always in that order.
 */
package app.repository3

import app.detail.loader.NoticeLoader
import app.concurrent.CoroutineScopes
import app.fixeddeposit.DepositOperationApi
import app.prefs.DevicePreferences
import app.push.PushToken
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5001Req
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class PushRepositoryImpl(
    private val apiDispatcher: CoroutineDispatcher,
    backgroundDispatcher: CoroutineDispatcher,
    private val pushApi: DepositOperationApi,
    val preferences: DevicePreferences
) : NoticeLoader {

    override suspend fun load(
        token: PushToken
    ) {
        val requireSendToken = withContext(CoroutineScopes.defaultScope) {
            RequiredUpdateCheckAction(this@PushRepositoryImpl, token.fcmToken)()
        }
        // Saving happens only after the API call returns, so a call that throws leaves the token
        // unsaved.
        if(!requireSendToken) return
        withContext(apiDispatcher) {
            pushApi.updatePushToken(ROBM5001Req(token.fcmToken))
        }
        withContext(CoroutineScopes.defaultScope) {
            SavePushTokenAction(this@PushRepositoryImpl, token.fcmToken)()
        }
    }
}
