package app.deposit

import android.app.Application
import app.fixeddeposit.OrdinaryDepositApiImpl
import app.fixeddeposit.UserApiImpl
import app.ktor.plugins.StandInBank
import java.time.LocalDateTime
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0102Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0104Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0110Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0111Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0112Req
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.signIn

/** The statement calls of the deposit tab, search and download, through the app's API classes, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DepositStatementTest {

    private val bank = StandInBank()
    private val depositApi = OrdinaryDepositApiImpl(bank.client, bank.config)

    @Before
    fun signIn() {
        // The transactions are added before signIn, so the signed-in customer already has them.
        // Negative amounts are withdrawals.
        bank.customer.transactions += LocalDateTime.of(2024, 1, 5, 10, 0) to 1_000L
        bank.customer.transactions += LocalDateTime.of(2024, 1, 10, 12, 0) to -300L
        bank.customer.transactions += LocalDateTime.of(2024, 1, 20, 9, 0) to 2_000L
        bank.signIn()
    }

    @After
    fun tearDown() = bank.close()

    @Test
    fun monthComesInPagesAndKeepsASavedMemo() = runBlocking {
        // With two per page, the month's three movements come newest first. The first page holds
        // the 20th and the 10th, and its nextTransactionNo points at the rest.
        val first = depositApi.queryBalance(ROBM0102Req("202401", 2)).data
        assertEquals(listOf("20240120", "20240110"), first.transactionList!!.map { it.date })
        // The withdrawal amount comes back as 300, which the test negates to compare with the
        // seeded -300.
        assertEquals(-300L, -first.transactionList!![1].withdrawalAmount!!)

        val second = depositApi.queryBalance(ROBM0102Req("202401", 2, first.nextTransactionNo)).data
        assertEquals(listOf("20240105"), second.transactionList!!.map { it.date })
        // A null nextTransactionNo marks the last page, which holds only the 5th.
        assertNull(second.nextTransactionNo)

        val withdrawal = first.transactionList!![1].transactionNo
        // The memo is saved against the transaction number, so a fresh query of the first page
        // shows it on that movement.
        depositApi.applyChange(ROBM0104Req(withdrawal, "lunch"))
        val again = depositApi.queryBalance(ROBM0102Req("202401", 2)).data.transactionList!!
        assertEquals("lunch", again.single { it.transactionNo == withdrawal }.memo)
    }

    @Test
    fun searchedStatementDownloadsAsCsvAndPdf() = runBlocking {
        val found = depositApi.submitTransfer(
            ROBM0110Req(inquiryStartDate = "20240101", inquiryEndDate = "20240131", transType = ROBM0110Req.TransType._2)
        ).data
        // Transaction type _2 finds only the withdrawal here: of the three movements, just the 300
        // is returned.
        assertEquals(listOf(300L), found.transactionList.map { it.withdrawalAmount })

        // The searchCondition from the search goes back unchanged to both downloads. The CSV has a
        // header line and one quoted row for the withdrawal.
        val csv = depositApi.requestToken(ROBM0111Req(found.searchCondition)).trim().lines()
        assertEquals(2, csv.size)
        assertTrue(csv[1], csv[1].startsWith("\"2024-01-10\"") && csv[1].contains("\"300\""))

        val pdf = depositApi.loadDetails(ROBM0112Req(found.searchCondition)).value.decodeToString()
        // The PDF is checked only by its header, the withdrawal date in its text and its
        // end-of-file marker.
        assertTrue(pdf.startsWith("%PDF-1.4") && pdf.contains("2024-01-10") && pdf.trimEnd().endsWith("%%EOF"))
    }

    @Test
    fun transactionHistoryListsTheMovementsNewestFirst() = runBlocking {
        val history = UserApiImpl(bank.client, bank.config).callRobm4109().data.transactionList!!
        // The history has one entry per seeded movement, with amounts as strings. Its dates,
        // compared as strings, never rise from one entry to the next.
        assertEquals(bank.customer.transactions.size, history.size)
        assertEquals("2000", history.first { it.tradeExecutionDate.startsWith("20240120") }.transactionAmount)
        assertTrue(history.zipWithNext().all { (a, b) -> a.tradeExecutionDate >= b.tradeExecutionDate })
    }
}
