/*
 * Checks that the card loan setting adds a card loan card at the StandInBank server, and that
 * reusing an outdated Home list is refused. The repository's real APIs are the my-card API and
 * LanroTroApiImpl. The customer's card loan is put on the server before Home is read, then Home is
 * captured once and shared by two view models that open() builds. The first view model's result
 * event brings back the new list. The second still carries the old list, so its request fails, and
 * the error comes out through errorEvent as an InvalidMyCardHashException.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.lanrotro

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.api.errors.InvalidMyCardHashException
import app.di.modules.SimpleFactory
import app.fixeddeposit.LanroTroApiImpl
import app.fixeddeposit.MycardApiImpl
import app.ktor.plugins.StandInBank
import app.mycard.MyCard
import app.mycard.settings.LanroTroCardSettingViewModel2
import app.mycard.settings.createLanroTroCardSetting
import app.repository3.MyCardRepositoryImpl
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.BranchAndLoanRoutes
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.appStateMachine
import stubs.server.devicePreferences
import stubs.server.awaitMain
import stubs.server.signIn
import stubs.server.unreached

/** Card loan card: the screen puts the card loan on Home at the server, in type order, and hands the new cards back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LanroTroCardSettingTest {

    private val bank = StandInBank().signIn()

    @After
    fun tearDown() = bank.close()

    @Test
    fun cardLoanIsAddedAtTheServerAndAStaleListIsRefused() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = devicePreferences(context)
        // LanroTroApiImpl takes the seventh slot. The last slot, used by the debit test for
        // CardApiImpl, gets unreached() here.
        val repository = MyCardRepositoryImpl(
            prefs, MycardApiImpl(bank.client, bank.config), unreached(), unreached(), unreached(), unreached(),
            LanroTroApiImpl(bank.client, bank.config), unreached(),
        )
        val factory = object : SimpleFactory<LanroTroCardSettingViewModel2> {
            override fun create(arg: String) = createLanroTroCardSetting(repository)
        }
        // The loan is seeded before refreshMyCard, so the Home list read next already reflects a
        // customer who has a card loan.
        bank.server.branchesAndLoans.cardLoans[bank.customer] = mutableListOf(BranchAndLoanRoutes.CardLoan("7654321", "Card loan", 500_000, 0))
        val home: MyCardInfo = runBlocking { repository.refreshMyCard() }
        // Each call makes a new view model but reuses the same captured home, which is what makes
        // the second call stale.
        fun open() = LanroTroCardSettingViewModel(appStateMachine(context, prefs, unreached()), factory, SavedStateHandle(mapOf("keyInfo" to home)))

        val viewModel = open()
        var added: MyCardInfo? = null
        viewModel.result.observeForever { added = it.peekContent() }
        awaitMain { added != null }
        assertTrue(added!!.myCards.any { it is MyCard.LanroTro })
        // The new "lanrotro" card sits after "deposit" and before the trailing "atm", matching the
        // type order the class comment describes.
        assertEquals(listOf("notice", "deposit", "lanrotro", "atm"), bank.server.myCards.cardsOf(bank.customer).map { it.type })

        // The same (now stale) Home list again: the server refuses it and the screen gets the hash error.
        val stale = open()
        var error: Throwable? = null
        stale.errorEvent.observeForever { error = it.peekContent() }
        // result gets an empty observer just as in the first run, so the two runs differ only in
        // the Home list they send.
        stale.result.observeForever { }
        awaitMain { error != null }
        // Any other failure, or a success, leaves this assertion false.
        assertTrue(error is InvalidMyCardHashException)
    }
}
