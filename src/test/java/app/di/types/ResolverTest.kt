/*
 * Resolves state machines and repositories by string key from the app's container, under
 * AppStartRunner, which starts the app and its server. The first test checks that a resolver slot
 * reuses its machine for each key. The second signs in, reads the balance through the repository
 * bound as deposit, and checks that registering a month fills the session's deposit cache.
 */
package app.di.types

import address.store.AddressStore
import app.deposit.DepositRepository
import app.di.appDi
import app.pushsetting.PushSettingStateMachine
import app.repository2.NotificationRepository
import app.request.DepositDetailsReq
import di.Labeled
import java.time.format.DateTimeFormatter
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance

/** The string-keyed state machines and repositories resolve from the app's container as it starts. */
@RunWith(AppStartRunner::class)
class ResolverTest {

    @Test
    fun aResolverSlotGivesTheMachineItNamesOncePerKey() {
        val push = SixWayResolver.slot1.create("push-settings")
        assertTrue(push is PushSettingStateMachine)
        // The same key gives back the same instance, and another key gives a new one.
        assertSame(push, SixWayResolver.slot1.create("push-settings"))
        assertNotSame(push, SixWayResolver.slot1.create("other-screen"))
        // A SixWayResolver built directly from 7 gives an AddressStore for the key address.
        assertTrue(SixWayResolver(7).create("address") is AddressStore)
    }

    @Test
    fun theDepositRepositoryReadsTheBalanceFromTheBankAndCachesTheMonthItFetches() = runBlocking {
        StartedServer.signIn()
        val customer = StartedServer.server.customers.single()
        // The month of the last seeded transaction, in the yyyyMM form the request takes.
        val month = customer.transactions.last().first.format(DateTimeFormatter.ofPattern("yyyyMM"))
        val repository = appDi.direct.instance<String, NotificationRepository>(arg = "deposit")
        assertEquals(customer.balance, repository.config().depositBalance)

        // The session's deposit cache (the SQLCipher database under the stored label).
        val cache = appDi.direct.instance<String, DepositRepository>(arg = appDi.direct.instance<Labeled>().label)
        // Nothing is cached for the month before registerDevice. Afterwards the cache holds one
        // detail for each transaction in that month.
        assertNull(cache.findDepositsByMonth(month))
        repository.registerDevice(DepositDetailsReq(month))
        assertEquals(
            customer.transactions.count { it.first.format(DateTimeFormatter.ofPattern("yyyyMM")) == month },
            cache.findDepositsByMonth(month)!!.details.size,
        )
    }
}
