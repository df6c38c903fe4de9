/*
 * Drives the savings card setting screen inside the started app, from choosing an account through
 * title and goal to saving. A savings account at the customer's own branch is seeded on the shared
 * server, and the screen is opened with the intent from openCardSetting. After submitting, the
 * test waits for the activity to finish. It then checks that the server's last non-ATM card is the
 * savings type, and that the returned Home list's savings card carries the account, the goal
 * amount with its separator removed, and the title.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import android.os.Looper
import android.widget.EditText
import app.mycard.MyCard
import com.google.android.material.floatingactionbutton.FloatingActionButton
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.feature.top.mycardsettings.openCardSetting
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.SavingsRoutes
import stubs.server.await
import stubs.server.tap
import stubs.server.awaitMain

/** Savings card from my card settings: account, then title, then goal amount; the card goes on Home at the server. */
@RunWith(AppStartRunner::class)
class SavingCardSettingScreenTest {

    @Test
    fun aChosenSavingsAccountIsPutOnHomeWithItsTitleAndGoal() {
        val server = StartedServer.server
        val customer = server.customers.single()
        // The account uses the customer's branch number, and the account number is the text the
        // list row shows.
        server.savings.accounts[customer] = mutableListOf(SavingsRoutes.SavingsAccount(customer.branchNo, "7000123"))
        val opened = openCardSetting(R.string.saving_deposit_title)

        val screen = Robolectric.buildActivity(SavingCardSettingActivity::class.java, opened).setup().get()
        val root = screen.window.decorView
        tap(root.await("accounts") { it.text == "7000123" })
        root.await("title") { it is EditText }.setText("Trip")
        // Running the main looper lets the typed title reach the view model, so the next button is
        // enabled before it is tapped.
        shadowOf(Looper.getMainLooper()).idle()
        tap(root.touchables.single { it is FloatingActionButton })
        // The title field is also an EditText, so the goal field is told apart by being empty.
        root.await("goal") { it is EditText && it.text.isEmpty() }.setText("50,000")
        tap(root.await("submit") { it.text == "Submit" })
        awaitMain({ "not saved" }) { screen.isFinishing }

        // "atm" is skipped because, in these tests, the server keeps it as the trailing card; the
        // new card is the last one before it.
        assertEquals("savDeposit", server.myCards.cardsOf(customer).last { it.type != "atm" }.type)
        val back = shadowOf(screen).resultIntent.getParcelableExtra<MyCardInfo>("keyInfo")!!
        val card = back.myCards.filterIsInstance<MyCard.SavingDeposit>().single().parameter
        // "50,000" typed on screen comes back as goalAmount 50000.
        assertEquals(listOf("7000123", "50000", "Trip"), listOf(card.accountNo, card.goalAmount.toString(), card.savingGoal))
    }
}
