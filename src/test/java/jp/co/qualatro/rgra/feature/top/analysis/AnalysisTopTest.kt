package jp.co.qualatro.rgra.feature.top.analysis

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.TopFragmentBinding
import java.time.Duration
import jp.co.qualatro.rgra.R
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import app.dialog.CommonDialogFragment
import app.network.API_ORIGIN_PROPERTY
import jp.co.qualatro.rgra.app.startTop
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.feature.settings.top.SettingsActivity
import jp.co.qualatro.rgra.feature.top.Tab
import jp.co.qualatro.rgra.feature.top.analysis.details.AnalysisDetailActivity
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.tap

/**
 * The Analysis tab of the Top as the app opens it: this month's spending, its categories and the as-of date of
 * the server's report, all computed from the statements the server holds;
 * a category's row opens its detail and the toolbar's settings item the settings.
 */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class AnalysisTopTest {

    @Test
    fun spendingCategoriesAndAsOfDateComeFromTheStatements() {
        val server = StartedServer.server
        val customer = server.customers.single()
        val now = LocalDateTime.now()
        customer.transactions.clear()
        customer.transactions += now.minusMonths(1).withDayOfMonth(10) to -4_000L
        customer.transactions += now.withDayOfMonth(1).withHour(0).withMinute(1) to -1_500L
        customer.transactions += now.withDayOfMonth(1).withHour(0).withMinute(2) to -2_000L
        customer.transactions += now.withDayOfMonth(1).withHour(0).withMinute(3) to 10_000L
        listOf(0, 1).forEach { server.deposits.describe(customer, it, "ガス代", WithdrawalCategory.GasBill.code) }
        val top = startTop(Tab.Analysis)
        val tab = top.supportFragmentManager.primaryNavigationFragment!!
        val screen = tab.requireView()
        tap(screen.await("the start button") { it.text == "Start analysis" }) // a new user starts the analysis first

        // The report's stamp, read in the API result form, shown with the usage label's pattern.
        val asOf = "Spending as of " + now.format(DateTimeFormatter.ofPattern("yyyy/MM/dd"))
        screen.await("the as-of date") { it.text.startsWith(asOf) }
        screen.await("this month's spending") { it.text.contains(Formatter.Yen.format("3500")) }
        val categories = ViewModelProvider(tab)[AnalysisTopViewModel::class.java].categories.map { it.state.categoryInfo }
        assertEquals(listOf(WithdrawalCategory.GasBill, WithdrawalCategory.Others), categories.map { it.category })
        assertEquals(listOf(1_500L, 2_000L), categories.map { it.totalAmount })
        assertEquals(4_000L, categories[0].lastMonthTotal)

        // A category's row opens its monthly detail.
        tap(screen.await("the gas bill's row") { it.text == Formatter.Yen.format("1500") })
        val detail = shadowOf(top).nextStartedActivity
        assertEquals(AnalysisDetailActivity::class.java.name, detail.component?.className)
        assertEquals(WithdrawalCategory.GasBill, detail.getParcelableExtra<WithdrawalCategory>("KEY_CATEGORY"))

        // The toolbar's settings item opens the settings.
        DataBindingUtil.getBinding<TopFragmentBinding>(screen)!!.toolbar.menu.performIdentifierAction(R.id.action_settings, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(SettingsActivity::class.java.name, shadowOf(top).nextStartedActivity.component?.className)
    }

    @Test
    fun aFirstLoadThatCannotReachTheBankShowsAnOkOnlyDialog() {
        val tab = startTop(Tab.Analysis).supportFragmentManager.primaryNavigationFragment!!
        val start = tab.requireView().await("the start button") { it.text == "Start analysis" }
        System.setProperty(API_ORIGIN_PROPERTY, "http://127.0.0.1:1")
        tap(start)
        var dialog: CommonDialogFragment? = null
        awaitMain({ "no dialog" }) { dialog = tab.childFragmentManager.findFragmentByTag("TAG_DIALOG_MPP_RETRYABLE") as CommonDialogFragment?; dialog?.dialog?.isShowing == true }
        System.setProperty(API_ORIGIN_PROPERTY, StartedServer.server.origin)
        // Retry is honoured only once a report is shown, so before that the dialog offers only OK.
        val alert = dialog!!.dialog as AlertDialog
        assertEquals("OK", alert.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals(View.GONE, alert.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
    }
}
