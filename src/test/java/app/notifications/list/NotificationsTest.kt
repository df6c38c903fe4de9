package app.notifications.list

import android.app.Application
import app.detail.DetailsEvent
import app.detail.DetailsState
import app.detail.DetailsStateMachineFactory
import app.fixeddeposit.NoticeApiImpl
import app.ktor.plugins.StandInBank
import app.repository3.NotificationsRepositoryImpl
import app.statemachine.StateMachine
import jp.co.qualatro.rgra.mpp.domain.AppriseTypeCd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import stubs.server.awaitState
import stubs.server.signIn
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsTest {

    private val bank = StandInBank()
    private val repository = NotificationsRepositoryImpl(NoticeApiImpl(bank.client, bank.config))
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun tearDown() {
        scope.cancel()
        bank.close()
    }


    /** Runs the main looper (where the machines work) until [done] holds. */
    private fun <S : Any> StateMachine<S, *>.await(done: (S) -> Boolean): S = also { it.awaitState(done) }.state

    @Test
    fun listComesFromTheServerAndADetailMarksItRead() {
        bank.signIn()
        val list = createNotificationsListStateMachine(repository)
        scope.launch { list.initialize() }
        list.dispatch(NotificationsListEvent.LoadRequest.StartLoad)

        val notices = (list.await { it !is NotificationsListState.Initial && it !is NotificationsListState.Loading }
            as NotificationsListState.Success).notificationsList
        assertEquals(listOf("N0002", "N0001"), notices.map { it.noticeNo })
        assertEquals(AppriseTypeCd.ImportantNotices, notices.first().appriseTypeCd)
        assertTrue(notices.all { it.unread })

        val details = DetailsStateMachineFactory.create(repository)
        scope.launch { details.initialize() }
        details.dispatch(DetailsEvent.LoadEvent.Load(AppriseTypeCd.ImportantNotices, "N0002"))
        val html = (details.await { it is DetailsState.Success || it is DetailsState.Error } as DetailsState.Success).html
        assertTrue(html, html.contains("Maintenance"))

        list.dispatch(NotificationsListEvent.IsRead(AppriseTypeCd.ImportantNotices, "N0002"))
        val shown = list.await { (it as NotificationsListState.Success).notificationsList.first().unread.not() }
        assertEquals(listOf(false, true), (shown as NotificationsListState.Success).notificationsList.map { it.unread })
    }
}
