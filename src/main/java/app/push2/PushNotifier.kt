/*
 * Shows push messages as system notifications and registers one notification channel for each
 * entry in MebukiNotificationChannel. showNotification posts to the channel given by the message
 * type's channel id. On Android 8 and later that channel must already exist, so createChannels has
 * to run first. The notification id and the PendingIntent request code are both the channel's
 * ordinal, so each channel shows at most one notification, and a newer message replaces the older
 * one.
 */
package app.push2

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationManagerCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.push.MebukiNotificationChannel

object PushNotifier {
    fun showNotification(context: Context, message: PushMessage, intent: Intent) {
        val notificationType = message.messageType.channel

        // コンテンツの表示に遷移するIntentを定義する
        val requestCode = notificationType.ordinal
        // addFlags changes the caller's Intent object itself.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        // FLAG_IMMUTABLE stops receivers from altering the intent, and FLAG_ONE_SHOT lets the
        // intent be sent only once.
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_ONE_SHOT
        )
        // 通知を作成する
        val builder = NotificationCompat.Builder(context, notificationType.id)
            .setSmallIcon(R.drawable.ic_notify)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setContentIntent(pendingIntent)
            .setColor(ContextCompat.getColor(context, R.color.notificationIconBackground))
            .setContentTitle(context.getString(notificationType.description))
            .setContentText(message.body)
            .setAutoCancel(true)
            .setVibrate(VIBRATION_PATTERN)
            .setPriority(notificationType.importance)
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)

        // リッチ見出しを付ける
        val style = NotificationCompat.BigTextStyle(builder).also {
            // The expanded view repeats the channel title and shows the full body, which the
            // collapsed view may cut short.
            it.setBigContentTitle(context.getString(notificationType.description))
            it.bigText(message.body)
        }

        // 通知を表示する
        val mNotificationManager = NotificationManagerCompat.from(context)
        // Using the ordinal as the id means that, for example, two messages on the same channel
        // leave only the second one visible.
        mNotificationManager.notify(notificationType.ordinal, style.build()!!)
    }

    fun createChannels(context: Context) {
        // アプリ内の通知タイプをすべて登録する
        val notificationManager = NotificationManagerCompat.from(context)
        // Calling this again with existing ids does not reset settings the user has changed, such
        // as vibration.
        MebukiNotificationChannel.values().forEach { notificationType ->
            val channel = NotificationChannel(
                notificationType.id,
                context.getString(notificationType.description),
                notificationType.importance
            )
            channel.lightColor = context.getColor(R.color.notificationIconBackground)
            channel.vibrationPattern = VIBRATION_PATTERN
            channel.enableVibration(true)
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun cancelAll(context: Context) {
        // アプリが表示した通知をキャンセルする
        NotificationManagerCompat.from(context).cancelAll()
    }

    /**
     * The first value is the delay before vibrating, then on and off times alternate in
     * milliseconds: three 50 ms pulses separated by 35 ms gaps.
     */
    private val VIBRATION_PATTERN = longArrayOf(0, 50, 35, 50, 35, 50)
}
