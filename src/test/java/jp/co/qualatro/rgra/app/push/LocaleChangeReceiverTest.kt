package jp.co.qualatro.rgra.app.push

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.core.app.NotificationManagerCompat
import jp.co.qualatro.rgra.common.push.MebukiNotificationChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocaleChangeReceiverTest {

    @Test
    fun localeChangeRecreatesEveryChannelUnderItsCurrentName() {
        val context = RuntimeEnvironment.getApplication()
        val manager = NotificationManagerCompat.from(context)
        val stale = MebukiNotificationChannel.values().first()
        manager.createNotificationChannel(NotificationChannel(stale.id, "old name", NotificationManager.IMPORTANCE_LOW))

        // delivered to the receiver that the manifest registers
        context.sendBroadcast(Intent(Intent.ACTION_LOCALE_CHANGED))
        shadowOf(Looper.getMainLooper()).idle()

        MebukiNotificationChannel.values().forEach { channel ->
            assertEquals(context.getString(channel.description), manager.getNotificationChannel(channel.id)?.name)
        }
    }
}
