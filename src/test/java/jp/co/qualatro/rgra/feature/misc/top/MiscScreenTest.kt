package jp.co.qualatro.rgra.feature.misc.top

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import stubs.server.awaitMain

/** The contact-information screen as the app opens it (MyPage's openMisc) for a signed-in customer. */
@RunWith(AppStartRunner::class)
class MiscScreenTest {

    private fun View.texts(): Sequence<CharSequence> = when (this) {
        is TextView -> sequenceOf(text)
        is ViewGroup -> (0 until childCount).asSequence().flatMap { getChildAt(it).texts() }
        else -> emptySequence()
    }

    @Test
    fun theRegisteredAddressAndPhonesComeFromTheServerAfterTheAvailabilityCheck() {
        val server = StartedServer.server
        server.contact.contactOf(server.customers.single()).address = "大阪府大阪市北区梅田1-2-3"
        StartedServer.signIn()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        startedScreens() // the Top

        val screen = Robolectric.buildActivity(MiscActivity::class.java).setup().get().window.decorView
        awaitMain({ "shown: " + screen.texts().toList() }) { screen.texts().any { it == "大阪府大阪市北区梅田1-2-3" } }
        awaitMain({ "shown: " + screen.texts().toList() }) { screen.texts().any { it == "090-1234-5678" } }
    }
}
