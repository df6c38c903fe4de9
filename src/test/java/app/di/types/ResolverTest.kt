package app.di.types

import address.store.AddressStore
import app.pushsetting.PushSettingStateMachine
import jp.co.qualatro.rgra.app.AppStartRunner
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The string-keyed state machines resolve from the app's container as it starts: one machine per key. */
@RunWith(AppStartRunner::class)
class ResolverTest {

    @Test
    fun aResolverSlotGivesTheMachineItNamesOncePerKey() {
        val push = SixWayResolver.slot1.create("push-settings")
        assertTrue(push is PushSettingStateMachine)
        assertSame(push, SixWayResolver.slot1.create("push-settings"))
        assertNotSame(push, SixWayResolver.slot1.create("other-screen"))
        assertTrue(SixWayResolver(7).create("address") is AddressStore)
    }
}
