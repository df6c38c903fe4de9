/*
 * Checks that a movement the server records for its only customer shows on the transaction history
 * screen, found by its description text, once the app has started signed in; the class runs on a
 * tall h1600dp screen.
 */
package jp.co.qualatro.rgra.feature.transactionhistory

import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.startSignedIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import stubs.server.await

/** The transaction history of a signed-in customer, from the stand-in bank's books. */
@RunWith(AppStartRunner::class)
@Config(qualifiers = "h1600dp")
class TransactionHistoryScreenTest {

    @Test
    fun theCustomersMovementsAreListed() {
        val server = StartedServer.server
        server.deposits.describe(server.customers.single(), 1, "カード引出 コンビニ", "99")
        startSignedIn()

        // setup() takes the activity through its start. The server answers off the main thread, so
        // await runs the main looper (50 ms a round, at most 10 s) until a shown text holds the
        // description.
        val screen = Robolectric.buildActivity(TransactionHistoryActivity::class.java).setup().get().window.decorView
        screen.await("the movement") { it.text.contains("カード引出 コンビニ") }
    }
}
