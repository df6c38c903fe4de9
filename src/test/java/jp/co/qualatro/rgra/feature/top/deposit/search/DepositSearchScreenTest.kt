package jp.co.qualatro.rgra.feature.top.deposit.search

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import deposit.search.sheet.DepositSearchBottomSheet
import java.io.ByteArrayOutputStream
import com.google.android.material.chip.Chip
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.startSignedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.texts

/** The statement search from its condition screen to its result list and its CSV and PDF downloads, as the app opens it for a signed-in customer. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class DepositSearchScreenTest {

    @Test
    fun aKindShowsItsCategoriesAStartBeforeTheFirstInquiryDayIsRefusedAndAPeriodListsItsEntries() {
        startSignedIn()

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

    @Test
    fun theFoundEntriesSaveAsCsvWhereTheDocumentPickerPoints() {
        val rows = save("CSV", "text/csv").toString(Charsets.UTF_8.name()).trim().lines()
        assertEquals(3, rows.size)
        assertTrue(rows.toString(), rows.any { "\"12300\"" in it })
    }

    @Test
    fun asPdfTheyAreTheServersPdfOfTheStatement() {
        assertEquals("%PDF-", save("PDF", "application/pdf").toString(Charsets.US_ASCII.name()).take(5))
    }

    /** Searches every entry, picks [format] in the result's download sheet and answers the document picker; gives what was written. */
    private fun save(format: String, type: String): ByteArrayOutputStream {
        startSignedIn()

        val controller = Robolectric.buildActivity(DepositSearchActivity::class.java).setup()
        val activity = controller.get()
        val screen = activity.window.decorView
        screen.await("search button") { it is Button && it !is CompoundButton && it.isEnabled }.performClick()
        screen.await("the found entry") { "12,300" in it.text }

        // The download menu's sheet
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        val sheet = host.fragments.filterIsInstance<DepositSearchBottomSheet>().single()
        sheet.requireDialog().window!!.decorView.await(format) { it.text == format }.performClick()

        // The document picker is asked for a file of the format and gives back where to write it.
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT to type, picker.action to picker.type)
        val uri = Uri.parse("content://documents/statement")
        val file = ByteArrayOutputStream().also { shadowOf(activity.contentResolver).registerOutputStream(uri, it) }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        controller.pause().resume()
        awaitMain({ "nothing written" }, Duration.ofMillis(50)) { file.size() > 0 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return file
    }
}
