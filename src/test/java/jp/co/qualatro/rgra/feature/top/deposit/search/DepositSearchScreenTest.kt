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

/** The statement search's condition screen as the app opens it for a signed-in customer. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class DepositSearchScreenTest {

    @Test
    fun aKindShowsItsCategoriesAndAStartBeforeTheFirstInquiryDayIsRefused() {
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
        ViewModelProvider(activity)[DepositSearchViewModel::class.java]
            .setStartDate(LocalDate.of(2020, 1, 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli())
        awaitMain({ "search still allowed" }, Duration.ofMillis(50)) { !search.isEnabled }
    }
}
