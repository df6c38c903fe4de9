package jp.co.qualatro.rgra.feature.firststep

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.push2.PushNotifier

/**
 * Makes sure a notification channel exists before push notifications are set up; channels that
 * already exist are left as they are.
 */
class NotificationTracker private constructor() {

    fun ensureChannel(context: Context, channelId: String) {
        if (NotificationManagerCompat.from(context).getNotificationChannel(channelId) == null) {
            PushNotifier.createChannels(context)
        }
    }

    companion object {
        private val instance = NotificationTracker()

        @JvmStatic
        fun getInstance(): NotificationTracker = instance
    }
}
