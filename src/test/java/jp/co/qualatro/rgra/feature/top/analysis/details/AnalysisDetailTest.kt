package jp.co.qualatro.rgra.feature.top.analysis.details

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.dialog.CommonDialogFragment
import app.network.API_ORIGIN_PROPERTY
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.startSignedIn
import jp.co.qualatro.rgra.common.util.Formatter
import jp.co.qualatro.rgra.feature.borrowing.BorrowingActivity
import jp.co.qualatro.rgra.mpp.domain.WithdrawalCategory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import stubs.server.await
import stubs.server.awaitMain
import viewmodel.SavedStateFactories

/**
 * The analysis detail of a category for a signed-in customer: its months come from the statements the
 * server holds. Its view model is made by the app's view-model component for a started screen's intent
 * carrying the category as the navigator puts it ("KEY_CATEGORY"); then the screen itself opens.
 */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class AnalysisDetailTest {

    @Test
    fun theCategorysMonthlyTotalsAndTabsComeFromTheStatements() {
        val server = StartedServer.server
        val customer = server.customers.single()
        val now = LocalDateTime.now().withDayOfMonth(1).withHour(9)
        customer.transactions.clear()
        customer.transactions += now.minusMonths(1) to -3_000L
        customer.transactions += now to -1_500L
        customer.transactions += now.plusMinutes(1) to -2_500L
        customer.transactions += now.plusMinutes(2) to -700L // another category
        listOf(0, 1, 2).forEach { server.deposits.describe(customer, it, "ガス代", WithdrawalCategory.GasBill.code) }
        startSignedIn()

        val intent = Intent().putExtra("KEY_CATEGORY", WithdrawalCategory.GasBill as Parcelable)
        val host = Robolectric.buildActivity(BorrowingActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(host.viewModelStore, SavedStateFactories.createActivityFactory(host, null))
            .get(AnalysisDetailViewModel::class.java)

        viewModel.title.observeForever {}
        awaitMain({ "months: ${viewModel.monthlyDataList}, ${viewModel.stateMachine.state}" }) { viewModel.monthlyDataList.size == 2 && viewModel.title.value != null }
        assertEquals(listOf(3_000L, 4_000L), viewModel.monthlyDataList.map { it.totalAmount })
        assertEquals("ガス代", viewModel.title.value)
        // One tab a month, its bar against the months' average.
        assertEquals(viewModel.monthlyDataList.map { it.totalAmount }, viewModel.graphDataList.map { it.amount })
        assertEquals(3_500L, viewModel.graphDataList.first().average)

        // The screen itself: its header gives the as-of date of the server's answer, its page the month's statements.
        val screen = Robolectric.buildActivity(AnalysisDetailActivity::class.java, Intent(host, AnalysisDetailActivity::class.java).putExtras(intent)).setup().get()
        screen.window.decorView.await("the as-of date") { it.text == LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) }
        // The latest month is the one selected: its page lists the category's statements of the month.
        screen.window.decorView.await("this month's first gas bill") { it.text == Formatter.Yen.format("1500") }
        screen.window.decorView.await("this month's second gas bill") { it.text == Formatter.Yen.format("2500") }
    }

    @Test
    fun aRefreshThatCannotReachTheBankShowsAnOkOnlyDialog() {
        startSignedIn()
        val intent = Intent().putExtra("KEY_CATEGORY", WithdrawalCategory.GasBill as Parcelable)
        val host = Robolectric.buildActivity(BorrowingActivity::class.java, intent).setup().get()
        val screen = Robolectric.buildActivity(AnalysisDetailActivity::class.java, Intent(host, AnalysisDetailActivity::class.java).putExtras(intent)).setup().get()
        screen.window.decorView.await("the as-of date") { it.text == LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")) }
        System.setProperty(API_ORIGIN_PROPERTY, "http://127.0.0.1:1")
        ViewModelProvider(screen)[AnalysisDetailViewModel::class.java].onRefresh()
        var dialog: CommonDialogFragment? = null
        awaitMain({ "no dialog" }) { dialog = screen.supportFragmentManager.findFragmentByTag("TAG_DIALOG_MPP_RETRYABLE") as CommonDialogFragment?; dialog?.dialog?.isShowing == true }
        System.setProperty(API_ORIGIN_PROPERTY, StartedServer.server.origin)
        // A failed refresh keeps the months shown and offers no retry: the dialog has only OK.
        val alert = dialog!!.dialog as AlertDialog
        assertEquals("OK", alert.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        assertEquals(View.GONE, alert.getButton(DialogInterface.BUTTON_NEGATIVE).visibility)
    }
}
