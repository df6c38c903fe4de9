/*
 * On a locale-change broadcast, deletes every channel listed in MebukiNotificationChannel and then
 * has PushNotifier create the channels again, so they are rebuilt after the locale changes.
 */
package jp.co.qualatro.rgra.app.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.push2.PushNotifier
import jp.co.qualatro.rgra.common.push.MebukiNotificationChannel

class LocaleChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Any action other than ACTION_LOCALE_CHANGED returns before channels are touched.
        if(Intent.ACTION_LOCALE_CHANGED != intent.action) return
        val manager = NotificationManagerCompat.from(context)
        // Remove all channels
        MebukiNotificationChannel.values().map { it.id }.forEach { channelId -> manager.deleteNotificationChannel(channelId) }
        // Create channels for push notification
        PushNotifier.createChannels(context)
    }
}
