/*
 * Drives the remittance card setting screen inside the started app against the shared server, from
 * payee through amount and purpose to saving. The test seeds one registered payee and opens the
 * screen with the intent openCardSetting builds. It then finds views by text or type with await
 * and tap, and waits for the activity to finish. It checks the server's card order and the card
 * returned in the result intent. Finally it calls the one-tap remittance API from the app's DI
 * graph with the new card's id. This shows that the saved card carries its payee account and
 * amount into that request.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import android.os.Looper
import android.widget.EditText
import app.di.appDi
import app.fixeddeposit.CardApi
import app.mycard.MyCard
import com.google.android.material.floatingactionbutton.FloatingActionButton
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.feature.top.mycardsettings.openCardSetting
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM3013Req
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.await
import stubs.server.tap
import stubs.server.awaitMain

/** Remittance card from my card settings: payee, then amount, then purpose; the card goes on Home at the server. */
@RunWith(AppStartRunner::class)
class RemittanceCardSettingScreenTest {

    @Test
    fun aRegisteredPayeeIsPutOnHomeWithTheTypedAmountAndPurpose() {
        // The app and this test share one started server, and it holds exactly one customer;
        // single fails otherwise.
        val server = StartedServer.server
        val customer = server.customers.single()
        // The payee is a flat JSON object built from string pairs. The account number and kana
        // name are the values the screen and the assertions look for later.
        server.myCards.payees[customer] = mutableListOf(buildJsonObject {
            listOf("financial_cd" to "0005", "branch_no" to "123", "subject_cd" to "001", "account_no" to "7654321",
                "financial_name_kanji" to "Bank", "financial_name_kana" to "BANK", "branch_name_kanji" to "Main",
                "branch_name_kana" to "MAIN", "subject_name" to "Ordinary", "recipient_name_kana" to "YAMADA").forEach { (k, v) -> put(k, v) }
        })
        // The string resource picks which card type's settings intent is built, here the
        // remittance one.
        val opened = openCardSetting(R.string.remittance_title)

        val screen = Robolectric.buildActivity(RemittanceCardSettingActivity::class.java, opened).setup().get()
        val root = screen.window.decorView
        // The payee row is found by its kana name, so this depends on the seeded
        // "recipient_name_kana".
        tap(root.await("payees") { it.text == "YAMADA" })
        // "12,000" includes a separator. The card later reports 12000, so the screen drops the
        // comma before saving.
        root.await("amount") { it is EditText }.setText("12,000")
        shadowOf(Looper.getMainLooper()).idle() // the amount enables the next button
        // It works only while exactly one floating action button is touchable on the screen.
        tap(root.touchables.single { it is FloatingActionButton })
        // The amount field is also an EditText, so matching on an empty one picks the purpose
        // field that appears after the button.
        root.await("purpose") { it is EditText && it.text.isEmpty() }.setText("Rent")
        tap(root.await("OK") { it.text == "OK" })
        // Finishing is the screen's sign that the save went through; the lambda gives the failure
        // message.
        awaitMain({ "not saved" }) { screen.isFinishing }

        assertEquals(listOf("notice", "deposit", "remittance", "atm"), server.myCards.cardsOf(customer).map { it.type })
        // The screen hands the updated Home list back in its result under "keyInfo".
        val back = shadowOf(screen).resultIntent.getParcelableExtra<MyCardInfo>("keyInfo")!!
        val remittance = back.myCards.filterIsInstance<MyCard.Remittance2>().single()
        val card = remittance.parameter
        // The amount is compared as its string form, so 12000 must come back with no decimals or
        // separators.
        assertEquals(listOf("7654321", "12000", "Rent"), listOf(card.accountNo, card.remittanceAmount.toString(), card.remittancePurpose))

        // One-tap remittance from the new card (with the customer's security password) sends its payee and amount.
        server.resonaAuth.securityPasswords[customer] = "Abcdefg1"
        // The real CardApi from the app's DI graph is used, with the id of the card just saved.
        val priced = runBlocking { appDi.direct.instance<CardApi>().addOneTapRemittance(ROBM3013Req(remittance.id, "Abcdefg1")) }.data
        assertEquals(listOf("7654321", "12000"), listOf(priced.remittanceDestinationAccountInfo.accountNo, priced.remittanceInfo.remittanceAmount.toString()))
    }
}
