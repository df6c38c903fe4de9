package jp.co.qualatro.rgra.feature.top.deposit.search

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.chip.Chip
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.texts

/** The statement search from its condition screen to its result list, as the app opens it for a signed-in customer. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class DepositSearchScreenTest {

    @Test
    fun aKindShowsItsCategoriesAStartBeforeTheFirstInquiryDayIsRefusedAndAPeriodListsItsEntries() {
        StartedServer.signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        startedScreens() // the Top

        val activity = Robolectric.buildActivity(DepositSearchActivity::class.java).setup().get()
        val screen = activity.window.decorView
        // No conditions: every entry may be searched.
        val search = screen.await("search button") { it is Button && it !is CompoundButton && it.isEnabled }
        screen.findViewById<View>(R.id.withdrawal).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // and the click debounce
        assertTrue(screen.texts().filterIsInstance<Chip>().filter { it.isShown }.any())

        // The date picker's OK hands its day to the screen's view model.
        val conditions = ViewModelProvider(activity)[DepositSearchViewModel::class.java]
        conditions.setStartDate(LocalDate.of(2020, 1, 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
        awaitMain({ "search still allowed" }, Duration.ofMillis(50)) { !search.isEnabled }

        // The last ten days, all kinds: the result screen lists the customer's entry of three days ago, not the month-old one.
        screen.findViewById<View>(R.id.all).performClick()
        conditions.setStartDate(LocalDate.now().minusDays(10).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
        awaitMain({ "search not allowed" }, Duration.ofMillis(50)) { search.isEnabled }
        search.performClick()
        screen.await("the found entry") { "12,300" in it.text }
        assertTrue(screen.texts().none { "250,000" in it.text })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
