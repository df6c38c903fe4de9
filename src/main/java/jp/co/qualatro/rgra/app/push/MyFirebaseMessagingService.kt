/*
 * Handles Firebase Cloud Messaging callbacks. Each message that PushMessage can parse becomes a
 * notification whose tap opens SplashActivity with the parsed message attached. Each new token is
 * sent to the app state machine on a main-thread coroutine scope, which is cancelled when the
 * service is destroyed.
 */
package jp.co.qualatro.rgra.app.push

import android.content.Intent
import app.authflow.AppStateMachine
import app.authflow.SessionState
import app.push2.PushMessage
import app.push2.PushNotifier
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import jp.co.qualatro.rgra.app.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger

class MyFirebaseMessagingService : MyFirebaseMessagingServiceBase() {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later tokens; onDestroy
     * cancels it, stopping any dispatch still running.
     */
    private val supervisorJob = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + supervisorJob)

    @Inject lateinit var appStateMachine: AppStateMachine

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages for which fromRemoteMessage returns null are dropped without a notification.
        PushMessage.fromRemoteMessage(applicationContext, remoteMessage)?.let { message ->
            val intent = Intent(this, SplashActivity::class.java).apply {
                // SplashActivity reads the payload back under this same key.
                putExtra("KEY_PUSH_NOTIFICATION_PAY_LOAD", message)
            }
            PushNotifier.showNotification(this, message, intent)
        }
    }

    override fun onNewToken(token: String) {
        Logger.log("token : $token")
        coroutineScope.launch {
            try { appStateMachine.dispatch(SessionState.UpdatePushToken(token)) }
            catch(e: Throwable) { Logger.error(e) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        supervisorJob.cancel()
    }
}
