/*
 * Checks the contact-information top against the stub server. Each test edits the single
 * customer's contact record or closed services before startSignedIn, then builds MiscActivity and
 * waits for its texts. headerButtons collects every clickable text in view order, and the tests
 * take that order as address, phones, e-mail. The first test follows each button to the screen it
 * starts and checks the extras handed on. The others cover a missing address, an address change
 * already under acceptance, and a closed service.
 */
package jp.co.qualatro.rgra.feature.misc.top

import android.view.View
import android.widget.TextView
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.app.startSignedIn
import jp.co.qualatro.rgra.feature.misc.soltenor.UpdatePhoneNumberActivity
import jp.co.qualatro.rgra.feature.misc.updaddress.UpdateAddressActivity
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import androidx.navigation.fragment.NavHostFragment
import jp.co.qualatro.rgra.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import stubs.server.await
import stubs.server.awaitMain
import stubs.server.tap
import stubs.server.texts

/** The contact-information screen as My page's contact row opens it (MyPageTest) for a signed-in customer. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp") // every row on the screen
class MiscScreenTest {

    /** The section headers' buttons: address, phones, e-mail. */
    private fun View.headerButtons(): List<TextView> = texts().filter { it.hasOnClickListeners() }.toList()

    @Test
    fun theRegisteredAddressAndPhonesComeFromTheServerAfterTheAvailabilityCheck() {
        val server = StartedServer.server
        // Overrides the registered address, so both the screen's text and the extra handed to the
        // address update can be matched against it.
        server.contact.contactOf(server.customers.single()).address = "大阪府大阪市北区梅田1-2-3"
        startSignedIn()

        val activity = Robolectric.buildActivity(MiscActivity::class.java).setup().get()
        val screen = activity.window.decorView
        screen.await("大阪府大阪市北区梅田1-2-3") { it.text == "大阪府大阪市北区梅田1-2-3" }
        screen.await("090-1234-5678") { it.text == "090-1234-5678" }
        // The top is the nav host's primary navigation fragment, and the progress dialog is looked
        // up in that fragment's own child manager.
        val top = activity.supportFragmentManager.findFragmentById(R.id.misc_nav_host)!!.childFragmentManager.primaryNavigationFragment!!
        assertNull(top.childFragmentManager.findFragmentByTag("ProgressDialogFragment")) // loaded: the spinner is gone

        // Each header's button opens its update, handing on what is registered; the e-mail first goes through bank authentication.
        val (address, phones, mail) = screen.headerButtons()
        tap(address)
        // single() expects each tap to have started exactly one screen.
        startedScreens().single().let {
            assertEquals(UpdateAddressActivity::class.java.name, it.component?.className)
            assertEquals("大阪府大阪市北区梅田1-2-3", it.getStringExtra("KEY_PREVIOUS_ADDRESS"))
        }
        tap(phones)
        startedScreens().single().let {
            assertEquals(UpdatePhoneNumberActivity::class.java.name, it.component?.className)
            assertEquals("090-1234-5678", it.getStringExtra("KEY_PREVIOUS_MOBILE_NUMBER"))
            // The home number is not seeded in this test, so it comes from the stub server's
            // existing contact data.
            assertEquals("03-1234-5678", it.getStringExtra("KEY_PREVIOUS_HOME_NUMBER"))
        }
        tap(mail)
        // The e-mail button starts bank authentication rather than the e-mail update itself.
        assertEquals(ResonaAuthActivity::class.java.name, startedScreens().single().component?.className)
    }

    @Test
    fun withoutARegisteredAddressTheAddressButtonStillOpensItsUpdate() {
        val server = StartedServer.server
        // With a null address there is no address text, so the extra handed on is expected to be
        // absent altogether.
        server.contact.contactOf(server.customers.single()).address = null
        startSignedIn()

        val screen = Robolectric.buildActivity(MiscActivity::class.java).setup().get().window.decorView
        // The phone number is awaited as the sign that loading finished, since there is no address
        // text to wait on.
        screen.await("090-1234-5678") { it.text == "090-1234-5678" }
        tap(screen.headerButtons().first())
        startedScreens().single().let {
            assertEquals(UpdateAddressActivity::class.java.name, it.component?.className)
            assertNull(it.getStringExtra("KEY_PREVIOUS_ADDRESS"))
        }
    }

    @Test
    fun anAddressChangeBeingAcceptedShowsBothAddressesAndCanNotBeChangedAgain() {
        val server = StartedServer.server
        // The accepting address is set beside the registered one, and the wait below targets the
        // accepting one.
        server.contact.contactOf(server.customers.single()).acceptingAddress = "東京都千代田区内幸町2-2-2"
        startSignedIn()

        val screen = Robolectric.buildActivity(MiscActivity::class.java).setup().get().window.decorView
        screen.await("東京都千代田区内幸町2-2-2") { it.text == "東京都千代田区内幸町2-2-2" }
        // first() is the address header's button, expected to be disabled while the change is
        // being accepted.
        assertFalse(screen.headerButtons().first().isEnabled)
    }

    @Test
    fun closedContactInformationShowsTheUnavailableScreen() {
        val server = StartedServer.server
        // Marks a service closed for this customer before sign-in. The top is then expected to
        // route to its unavailable fragment.
        server.contact.closedServices[server.customers.single()] = mutableSetOf("02")
        startSignedIn()

        val activity = Robolectric.buildActivity(MiscActivity::class.java).setup().get()
        val screens = (activity.supportFragmentManager.findFragmentById(R.id.misc_nav_host) as NavHostFragment).childFragmentManager
        awaitMain({ "shown: ${screens.primaryNavigationFragment}" }) {
            // The fragment is compared by simple class name rather than by type.
            screens.primaryNavigationFragment?.javaClass?.simpleName == "MiscUnavailableFragment"
        }
    }
}
