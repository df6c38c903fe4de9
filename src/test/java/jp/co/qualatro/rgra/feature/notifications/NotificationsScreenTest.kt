package jp.co.qualatro.rgra.feature.notifications

import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import app.binding2.NotificationsListItemBinding
import app.navigation2.FeatureNavigator
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.await
import stubs.server.awaitMain

/** The notices as My page opens them (its router, with no notice): the list from the server, then one notice's contents. */
@RunWith(AppStartRunner::class)
class NotificationsScreenTest {

    /** The list row whose title is [title], once shown. */
    private fun NotificationsActivity.row(title: String): NotificationsListItemBinding {
        var row: View = window.decorView.await(title) { it.text == title }
        while (DataBindingUtil.getBinding<NotificationsListItemBinding>(row) == null) row = row.parent as View
        return DataBindingUtil.getBinding(row)!!
    }

    @Test
    fun theListComesFromTheServerAndATappedNoticeShowsItsContents() {
        StartedServer.signIn()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        startedScreens() // the Top
        FeatureNavigator().openNoticeDetail(splash, null) // from an activity, as My page's row does
        val notices = Robolectric.buildActivity(NotificationsActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()

        notices.row("Maintenance").root.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // and the click debounce
        val page = notices.findViewById<WebView>(R.id.id_7f0905a7)
        awaitMain({ "no contents" }, Duration.ofMillis(50)) { page != null && shadowOf(page).lastLoadDataWithBaseURL != null }
        val html = shadowOf(page).lastLoadDataWithBaseURL.data
        assertEquals(true, html.contains("Services stop on Sunday night"))

        // Back on the list, the notice read is no longer marked unread; the other one still is.
        notices.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.INVISIBLE, notices.row("Maintenance").icon.visibility)
        assertEquals(View.VISIBLE, notices.row("Service hours").icon.visibility)
    }
}
