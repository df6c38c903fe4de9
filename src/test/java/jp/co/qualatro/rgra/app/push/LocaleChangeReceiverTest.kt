/*
 * Checks that a locale-change broadcast renames the app's notification channels. Every
 * MebukiNotificationChannel is first created under a placeholder name. The broadcast is then sent,
 * and the main looper is drained so the receiver actually runs. Finally each channel's current
 * name is compared with its description string.
 */
package jp.co.qualatro.rgra.app.push

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.push.MebukiNotificationChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The receiver that the manifest registers for locale changes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocaleChangeReceiverTest {

    @Test
    fun aLocaleChangeRecreatesEveryNotificationChannelUnderItsOwnCurrentName() {
        val context = RuntimeEnvironment.getApplication()
        val manager = NotificationManagerCompat.from(context)
        // Channels named under the previous locale.
        MebukiNotificationChannel.values().forEach {
            // The name "old" gives each channel a starting name of its own, so a name matching the
            // string resource afterwards comes from the receiver and not from this setup.
            manager.createNotificationChannel(NotificationChannel(it.id, "old", NotificationManager.IMPORTANCE_LOW))
        }

        // Under Robolectric the broadcast is only queued on the main looper; idle() delivers it
        // before the channels are read back.
        context.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()

        // Each channel is paired with the string resource its name should now carry. A channel the
        // receiver dropped fails at the !! rather than at assertEquals.
        mapOf(
            MebukiNotificationChannel.TRANSACTION to R.string.notification_channel_transaction_description,
            MebukiNotificationChannel.TRANSFER_ERROR to R.string.notification_channel_transfer_error_description,
            MebukiNotificationChannel.OTHER to R.string.notification_channel_info_description,
        ).forEach { (channel, name) -> assertEquals(context.getString(name), manager.getNotificationChannel(channel.id)!!.name) }
    }
}
