package jp.co.qualatro.rgra.app

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import android.widget.Button
import app.authflow.SessionState
import app.authflow.SessionState2
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
import jp.co.qualatro.rgra.app.push.MyFirebaseMessagingService
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.feature.firststep.FirstStepActivity
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.notifications.NotificationsActivity
import jp.co.qualatro.rgra.feature.onetapremittance.OneTapRemittanceActivity
import jp.co.qualatro.rgra.feature.passcode.PasscodeOverlayActivity
import jp.co.qualatro.rgra.feature.passcode.logout.PasscodeLogoutActivity
import jp.co.qualatro.rgra.feature.settings.logout.logging_out.LoggingOutActivity
import jp.co.qualatro.rgra.feature.top.Tab
import jp.co.qualatro.rgra.feature.top.TopActivity
import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusActivity
import jp.co.qualatro.rgra.mpp.domain.LogoutReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BranchAndLoanRoutes
import stubs.server.SavingsRoutes
import stubs.server.awaitMain

/** The app as it starts: MebukiApplication from the manifest, then the launcher activity, against the stand-in bank. */
@RunWith(AppStartRunner::class)
class AppStartTest {

    private val app = RuntimeEnvironment.getApplication() as MebukiApplication
    private val server = StartedServer.server
    private val customer = server.customers.single()

    private fun signIn(passCode: String? = null) = StartedServer.signIn(passCode)

    private fun registerTradingStatus() {
        server.branchesAndLoans.tradingStatus[customer] = BranchAndLoanRoutes.TradingStatus(listOf("01"), "01", null)
    }

    private fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!) =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()

    private val Intent.screen get() = component?.className

    @Test
    fun aFreshInstallStartsAtTheFirstStep() {
        launch()
        assertEquals(FirstStepActivity::class.java.name, startedScreens().single().screen)
    }

    @Test
    fun aSignedInCustomerWithoutTradingStatusGetsItsScreenOverTheSplash() {
        signIn()
        launch()
        assertEquals(TradingStatusActivity::class.java.name, startedScreens().single().screen)
        assertTrue((app.stateMachine.state as SessionState2.LoginState).updateTradingStatus)
    }

    @Test
    fun aNoticePushOpensTheTopWithTheNoticeAboveIt() {
        registerTradingStatus()
        signIn()
        val splash = launch(Intent(app, SplashActivity::class.java).putExtra("payload", """{"messageType":"05","data":{"noticeNo":"42"}}""")).get()
        // The back stack goes out through TaskStackBuilder.startActivities, which Robolectric doesn't record;
        // the activity controller keeps what it started in the splash's intent.
        awaitMain(step = Duration.ofMillis(50)) { splash.intent.hasExtra("KEY_COMPLETED") }
        val (top, notice) = splash.intent.getParcelableArrayExtra("KEY_COMPLETED")!!.map { it as Intent }
        assertEquals(TopActivity::class.java.name, top.screen)
        assertEquals(Tab.Deposit, top.getSerializableExtra("keyCurrentTab"))
        assertEquals(NotificationsActivity::class.java.name, notice.screen)
        assertEquals("42", notice.getStringExtra("KEY_DETAILS_NOTICE_NUMBER"))
    }

    @Test
    fun withAPassCodeTheStartAsksForItBeforeRouting() {
        registerTradingStatus()
        signIn(passCode = "1357")
        launch()
        assertEquals(PasscodeOverlayActivity::class.java.name, startedScreens().single().screen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun loggingOutOpensTheLoggingOutScreenOnAClearedTask() {
        registerTradingStatus()
        signIn()
        launch()
        assertEquals(TopActivity::class.java.name, startedScreens().single().screen)

        app.stateMachine.dispatch(SessionState.LogOut(LogoutReason.ByUser))
        val loggingOut = startedScreens().single()
        assertEquals(LoggingOutActivity::class.java.name, loggingOut.screen)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, loggingOut.flags)
    }

    @Test
    fun aScreenCreatedBeforeTheAppStateIsSetUpRestartsTheApp() {
        Robolectric.buildActivity(AppCompatActivity::class.java).create()
        assertEquals(
            listOf(ApplicationKillActivity::class.java.name, SplashActivity::class.java.name),
            startedScreens().map { it.screen },
        )
    }

    @Test
    fun aPushIsShownAsANotificationOpeningTheSplashWithItsPayload() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("alert", "A new notice")
            putString("payload", """{"messageType":"01","data":{"noticeNo":"42"}}""")
        }))
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opened.screen)
        assertTrue(opened.hasExtra("KEY_PUSH_NOTIFICATION_PAY_LOAD"))
    }

    @Test
    fun aNewPushTokenIsSentToTheBankOnceSignedIn() {
        registerTradingStatus()
        signIn()
        launch()
        assertEquals(TopActivity::class.java.name, startedScreens().single().screen)
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-2")
        awaitMain(step = Duration.ofMillis(50)) { customer.pushToken != null }
        assertEquals("fcm-token-2", customer.pushToken)
    }

    @Test
    fun aOneTapRemittanceAsksForTheSecurityPasswordAndSendsTheTransferOnceConfirmed() {
        registerTradingStatus()
        server.savings.oneTaps[customer] = mutableMapOf("card-1" to SavingsRoutes.OneTap("0005", "Other Bank", "200", "Branch", "7654321", "ﾀﾅｶ ﾊﾅｺ", 3_000))
        signIn()
        launch()
        assertEquals(TopActivity::class.java.name, startedScreens().single().screen)
        val before = customer.balance
        val oneTap = Robolectric.buildActivity(OneTapRemittanceActivity::class.java,
            Intent(app, OneTapRemittanceActivity::class.java).putExtra("keyCardId", "card-1")).setup().get()
        val password = shadowOf(oneTap).nextStartedActivityForResult.intent
        assertEquals("jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordActivity", password.screen)
        // The password screen answers the entered password under the key it was given.
        shadowOf(oneTap).receiveResult(password, Activity.RESULT_OK, Intent().putExtra(password.getStringExtra("keyPassword"), customer.pin))
        awaitMain { oneTap.supportFragmentManager.findFragmentByTag("tagExecute") != null }
        (oneTap.supportFragmentManager.findFragmentByTag("tagExecute") as DialogFragment).dialog!!.findViewById<Button>(R.id.button_positive).performClick()
        awaitMain { customer.balance != before }
        assertEquals(before - 3_330, customer.balance)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
