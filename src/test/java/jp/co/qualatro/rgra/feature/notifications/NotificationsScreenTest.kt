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
import jp.co.qualatro.rgra.app.startSignedIn
import jp.co.qualatro.rgra.app.startTop
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BranchAndLoanRoutes
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.tap
import stubs.server.texts

/** The notices as My page (its router, with no notice) and Home's notice card open them: the list from the server, one notice's contents. */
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
        val splash = startSignedIn()
        FeatureNavigator().openNoticeDetail(splash, null) // from an activity, as My page's row does
        val notices = Robolectric.buildActivity(NotificationsActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()

        // With notices in the list, the empty list's words are not shown.
        val maintenance = notices.row("Maintenance")
        assertFalse(notices.window.decorView.texts().single { it.text == "There are no notifications." }.isShown)
        maintenance.root.performClick()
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

    @Test
    @Config(qualifiers = "h1600dp") // Home's cards at once
    fun homesNoticeCardWithOneNoticeOpensItsContentsStraightAway() {
        val server = StartedServer.server
        server.branchesAndLoans.tradingStatus[server.customers.single()] = BranchAndLoanRoutes.TradingStatus(listOf("01"), "01", null)
        server.settings.notices.removeAt(0) // one notice on the card, which then names it
        val top = startTop()
        tap(top.window.decorView.await("the notice card") { it.text == "Maintenance" })

        // The trampoline goes on to that notice's contents, not the list.
        val notice = Robolectric.buildActivity(NotificationsActivity::class.java, shadowOf(top).nextStartedActivity).setup().get()
        awaitMain({ "no contents" }, Duration.ofMillis(50)) {
            notice.findViewById<WebView>(R.id.id_7f0905a7)?.let { shadowOf(it).lastLoadDataWithBaseURL } != null
        }
        assertEquals(true, shadowOf(notice.findViewById<WebView>(R.id.id_7f0905a7)).lastLoadDataWithBaseURL.data.contains("Services stop on Sunday night"))
    }
}
