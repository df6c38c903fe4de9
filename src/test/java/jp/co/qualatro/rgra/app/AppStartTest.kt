/*
 * Drives the app's start end to end under AppStartRunner, which gives each test a sandbox of its
 * own with the bank server already started and one sample customer registered. Each test sets up
 * the server's data for that customer, may sign the device in, and launches SplashActivity. It
 * then reads which screens were started, either from Robolectric's record of started activities
 * or, for routed back stacks, from the splash intent's KEY_COMPLETED extra. Robolectric records a
 * start but does not create the activity, so each later screen is built by hand from the intent it
 * was started with. Timing comes from awaitMain and from idling the main looper for set durations.
 */
package jp.co.qualatro.rgra.app

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingUtil
import app.auth.binding.SecurityPasswordBinding
import app.dialog.AndroidUtils
import app.di.appDi
import app.network.API_ORIGIN_PROPERTY
import app.passcode.ui.PasscodeFragmentBinding
import app.authflow.SessionState
import app.authflow.SessionState2
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.measurement.AppMeasurement
import com.google.firebase.dynamiclinks.internal.DynamicLinkData
import com.google.firebase.messaging.RemoteMessage
import java.io.File
import java.time.Duration
import jp.co.qualatro.rgra.app.push.MyFirebaseMessagingService
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.feature.firststep.FirstStepActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAccountActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopActivity
import jp.co.qualatro.rgra.feature.inquiry.top.InquiryActivity
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.feature.notifications.NotificationsActivity
import jp.co.qualatro.rgra.feature.onetapremittance.OneTapRemittanceActivity
import jp.co.qualatro.rgra.feature.passcode.PasscodeOverlayActivity
import jp.co.qualatro.rgra.feature.passcode.logout.PasscodeLogoutActivity
import jp.co.qualatro.rgra.feature.settings.logout.logging_out.LoggingOutActivity
import jp.co.qualatro.rgra.feature.top.Tab
import jp.co.qualatro.rgra.feature.top.TopActivity
import jp.co.qualatro.rgra.feature.top.mycardsettings.MyCardSettingsActivity
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusActivity
import jp.co.qualatro.rgra.mpp.domain.LogoutReason
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.kodein.di.direct
import prefmodule.SecurityModuleProvider
import stubs.server.BankServer
import stubs.server.BranchAndLoanRoutes
import stubs.server.SavingsRoutes
import stubs.server.await
import stubs.server.awaitMain
import android.view.View
import app.auth.binding.ResonaAuthFirstBinding
import app.auth.binding.ResonaAuthSecondBinding
import app.databinding.HomeFragmentBaseBinding
import binding.FragmentSelectPhoneNumberBinding
import jp.co.qualatro.rgra.feature.resona_auth.EnterPinFragment
import jp.co.qualatro.rgra.feature.resona_auth.EnterVerificationCodeFragment
import jp.co.qualatro.rgra.feature.resona_auth.ResonaAuthActivity
import jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber.SelectPhoneNumberFragment
import stubs.server.PhoneAuthRoutes
import stubs.server.shownScreen
import stubs.server.tap

/** The app as it starts: MebukiApplication from the manifest, then the launcher activity, against the stand-in bank. */
@RunWith(AppStartRunner::class)
class AppStartTest {

    /**
     * MebukiApplication because the runner creates the application from the manifest.
     */
    private val app = RuntimeEnvironment.getApplication() as MebukiApplication
    private val server = StartedServer.server
    /**
     * These rely on StartedServer.start having run in this sandbox. single() holds because start
     * adds exactly one customer. It throws if a test leaves none or several.
     */
    private val customer = server.customers.single()

    /**
     * With a pass code, that code is stored and the lock is turned on. Without one, the device
     * starts unlocked.
     */
    private fun signIn(passCode: String? = null) = StartedServer.signIn(passCode)

    private fun registerTradingStatus() {
        // Gives the customer a trading status. Without one, a signed-in start stops at
        // TradingStatusActivity (see the test below), so every test that expects the Top calls
        // this first.
        server.branchesAndLoans.tradingStatus[customer] = BranchAndLoanRoutes.TradingStatus(listOf("01"), "01", null)
    }

    /**
     * The default is the package manager's launcher intent, the one a tap on the icon sends. Tests
     * pass their own intent to carry a push payload or a dynamic link. setup() runs create, start
     * and resume, so the splash begins routing at once.
     */
    private fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!) =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()

    /**
     * Null when the intent names no component.
     */
    private val Intent.screen get() = component?.className

    /** The screens that the splash's routing started as one back stack (see aNoticePushOpensTheTopWithTheNoticeAboveIt). */
    private fun backStackOf(splash: Activity): List<String?> {
        // The extra appears only once routing has started its stack, so this also waits out the
        // bank round trips that come first. The intents are in start order, bottom of the stack
        // first.
        awaitMain(step = Duration.ofMillis(50)) { splash.intent.hasExtra("KEY_COMPLETED") }
        return splash.intent.getParcelableArrayExtra("KEY_COMPLETED")!!.map { (it as Intent).screen }
    }

    /** A dynamic link as Play services hands it to the app: its data in the intent, the deep link naming the screen. */
    private fun dynamicLink(messageType: String) = Intent(app, SplashActivity::class.java).also {
        // The same text serves as both the link and the deep link. Only messageType changes
        // between tests.
        val link = "https://example.page.link/app?messageType=$messageType"
        // Serialized under the extra key that Firebase Dynamic Links reads, so the app sees it as
        // a link handed over by Play services.
        SafeParcelableSerializer.serializeToIntentExtra(DynamicLinkData(link, link, 0, 0L, null, null), it, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA")
    }

    /** Runs the main looper until Firebase Analytics' current screen is [id] (the screens log their AnalyticsScreenId). */
    private fun awaitScreenView(id: String) = AppMeasurement.getInstance(app).let { analytics ->
        awaitMain({ "current screen ${analytics.currentScreenName}" }) { analytics.currentScreenName == id }
    }

    /** The README's start: a fresh install opens the first step, whose screen is drawn to target/start.png. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFreshInstallStartsAtTheFirstStep() {
        // Frames come with the clock: the splash redraws until it routes, which an unpaused choreographer never ends.
        ShadowChoreographer.setPaused(true)
        launch()
        // The choreographer is paused, so this wait keeps the looper and the clock moving until
        // the splash has logged its screen.
        awaitScreenView("AK0000S01")
        // single(): a fresh install routes to the first step alone, with nothing stacked under it.
        val firstStep = startedScreens().single()
        assertEquals(FirstStepActivity::class.java.name, firstStep.screen)
        // Built from the started intent so it keeps the splash's extras.
        val screen = Robolectric.buildActivity(FirstStepActivity::class.java, firstStep).setup().get().window.decorView
        awaitScreenView("AK1000S01") // the sign-up screen, the first step's start destination
        // Frames are tied to the clock, so a second of idling lets layout and animations settle
        // before the shot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The NATIVE graphics mode makes this draw real pixels into a bitmap the size of the decor
        // view.
        val shot = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
        // The path is relative to the test's working directory. outputStream throws if the target
        // directory is missing.
        File("target/start.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun aSignedInCustomerWithoutTradingStatusGetsItsScreenOverTheSplash() {
        signIn()
        launch()
        // The trading status was not registered, so routing starts TradingStatusActivity and
        // nothing else.
        assertEquals(TradingStatusActivity::class.java.name, startedScreens().single().screen)
        // The cast throws unless the state is LoginState, so this also checks that the device
        // counts as signed in.
        assertTrue((app.stateMachine.state as SessionState2.LoginState).updateTradingStatus)
    }

    @Test
    fun aNoticePushOpensTheTopWithTheNoticeAboveIt() {
        registerTradingStatus()
        signIn()
        // The payload carries messageType 05 and noticeNo 42. The notice number comes out on the
        // notice screen's intent below.
        val splash = launch(Intent(app, SplashActivity::class.java).putExtra("payload", """{"messageType":"05","data":{"noticeNo":"42"}}""")).get()
        // The back stack goes out through TaskStackBuilder.startActivities, which Robolectric doesn't record;
        // the activity controller keeps what it started in the splash's intent.
        backStackOf(splash)
        // Destructuring takes the first two intents. A shorter array throws, and any extra entries
        // would go unchecked.
        val (top, notice) = splash.intent.getParcelableArrayExtra("KEY_COMPLETED")!!.map { it as Intent }
        assertEquals(TopActivity::class.java.name, top.screen)
        // The Top under the notice opens on the Deposit tab.
        assertEquals(Tab.Deposit, top.getSerializableExtra("keyCurrentTab"))
        assertEquals(NotificationsActivity::class.java.name, notice.screen)
        assertEquals("42", notice.getStringExtra("KEY_DETAILS_NOTICE_NUMBER"))
    }

    @Test
    fun onAFreshInstallAPushOpensOnlyTheFirstStep() {
        // The same payload as above, but the device is not signed in.
        val splash = launch(Intent(app, SplashActivity::class.java).putExtra("payload", """{"messageType":"05","data":{"noticeNo":"42"}}""")).get()
        // The extra is present but empty, because routing built no stack. The first step went
        // through a plain start, so it shows up in Robolectric's record instead.
        assertEquals(listOf<String?>(), backStackOf(splash))
        assertEquals(FirstStepActivity::class.java.name, startedScreens().single().screen)
    }

    @Test
    fun aDynamicLinkOpensItsScreensAboveTheTop() {
        registerTradingStatus()
        signIn()
        // For this message type, routing stacks three screens. The list below is bottom to top.
        val splash = launch(dynamicLink("1604S01")).get()
        assertEquals(
            listOf(TopActivity::class.java.name, FixedDepositTopActivity::class.java.name, AddSavingAccountActivity::class.java.name),
            backStackOf(splash),
        )
    }

    @Test
    fun aCardSettingsLinkOpensTheTopsHomeAndThenTheCardSettingsWithItsCards() {
        registerTradingStatus()
        signIn()
        val splash = launch(dynamicLink("1401S01")).get()
        // Only the Top is stacked. The card settings come from the Top itself.
        assertEquals(listOf(TopActivity::class.java.name), backStackOf(splash))
        val top = splash.intent.getParcelableArrayExtra("KEY_COMPLETED")!!.single() as Intent
        val screen = Robolectric.buildActivity(TopActivity::class.java, top).setup().get()
        // The Top starts the card settings for a result once it has the cards, which happens later
        // on the main looper.
        awaitMain(step = Duration.ofMillis(50)) { shadowOf(screen).peekNextStartedActivityForResult() != null }
        val settings = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(MyCardSettingsActivity::class.java.name, settings.screen)
        // The MyCardInfo handed over holds as many cards as the server keeps for this customer.
        assertEquals(server.myCards.cardsOf(customer).size, settings.getParcelableExtra<MyCardInfo>("keyInfo")!!.myCards.size)
    }

    @Test
    fun onAFreshInstallAnInquiryLinkOpensTheInquiryAboveTheFirstStep() {
        // Without a sign-in, the inquiry still opens, but above the first step instead of the Top.
        val splash = launch(dynamicLink("0001S01")).get()
        assertEquals(listOf(FirstStepActivity::class.java.name, InquiryActivity::class.java.name), backStackOf(splash))
    }

    @Test
    fun aDeviceSignedInToTheDemoStartsInTheDemoWithItsBandOverEachScreen() {
        // Swaps the sample customer for the demo one, since signIn uses the server's only
        // customer.
        server.customers.clear()
        server.customers += BankServer.demoCustomer()
        signIn()
        launch()
        val top = Robolectric.buildActivity(TopActivity::class.java, startedScreens().single()).setup().get()
        assertTrue(app.stateMachine.state is SessionState2.LoginState.ViewFlags)
        // isShown is true only if the band view and all its ancestors are visible.
        assertTrue(top.findViewById<android.view.View>(R.id.resona_rl).isShown)
    }

    @Test
    fun withAPassCodeTheStartAsksForItBeforeRoutingAndGoesOnToTheTopOnceItIsRight() {
        registerTradingStatus()
        // Stored as the SHA-256 Base64 form of 1357. Typing 1357 on the lock below then unlocks
        // it.
        signIn(passCode = AndroidUtils.sha256Base64("1357"))
        launch()
        // The lock comes first and alone, with nothing routed behind it.
        val asked = startedScreens().single()
        assertEquals(PasscodeOverlayActivity::class.java.name, asked.screen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // startedScreens emptied the record, so null means nothing was started in three seconds:
        // routing waits for the pass code.
        assertEquals(null, shadowOf(app).nextStartedActivity)

        val lock = Robolectric.buildActivity(PasscodeOverlayActivity::class.java, asked).setup().get()
        // A key's index is its digit. numberButton10 sits at 0 and numberButtonN at N, so '3' -
        // '0' = 3 taps numberButton3. The digits 8 and 9 would fall outside the list. Each press
        // is followed by 500 ms of idling.
        val keys = DataBindingUtil.getBinding<PasscodeFragmentBinding>(lock.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
            .run { listOf(numberButton10, numberButton1, numberButton2, numberButton3, numberButton4, numberButton5, numberButton6, numberButton7) }
        "1357".forEach { keys[it - '0'].performClick(); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        // Once all four digits match, routing goes on and starts only the Top.
        assertEquals(TopActivity::class.java.name, startedScreens().single().screen)
    }

    @Test
    fun comingBackFromTheBackgroundAsksForThePassCodeAgainEvenWhileItWasAsking() {
        registerTradingStatus()
        // Here the code is stored as given. The test only needs the lock to be shown, not
        // answered.
        signIn(passCode = "1357")
        val splash = launch()
        // startedScreens has emptied the record, so only starts after the trip to the background
        // count below.
        val lock = Robolectric.buildActivity(PasscodeOverlayActivity::class.java, startedScreens().single()).setup()
        // To the background (the process stops 700 ms after its last screen) and back.
        lock.pause().stop()
        // With both screens stopped, the app has no started activity left.
        splash.pause().stop()
        // One second passes the 700 ms after which the app counts as in the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Bringing back the lock that was still asking is enough to start a fresh lock.
        lock.start()
        assertEquals(PasscodeOverlayActivity::class.java.name, startedScreens().single().screen)
    }

    @Test
    fun withoutAPassCodeComingBackFromTheBackgroundAsksForNothing() {
        registerTradingStatus()
        signIn()
        val splash = launch()
        assertEquals(TopActivity::class.java.name, startedScreens().single().screen)
        // The Top was never built, so stopping the splash leaves no started activity.
        splash.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        splash.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // After coming back, nothing is started, not even a lock.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun loggingOutOpensTheLoggingOutScreenOnAClearedTask() {
        registerTradingStatus()
        signIn()
        launch()
        assertEquals(TopActivity::class.java.name, startedScreens().single().screen)

        // The log-out is sent straight to the state machine, which itself starts the next screen.
        app.stateMachine.dispatch(SessionState.LogOut(LogoutReason.ByUser))
        val loggingOut = startedScreens().single()
        assertEquals(LoggingOutActivity::class.java.name, loggingOut.screen)
        // assertEquals on the flags checks these two flags and rules out any other.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, loggingOut.flags)

        // Its button logs the device out at the bank and goes back to the first step.
        val screen = Robolectric.buildActivity(LoggingOutActivity::class.java, loggingOut).setup().get()
        // await searches the decor view for a view with this text and fails with the given label
        // if none appears.
        screen.window.decorView.await("the logout button") { it.text == "Logout" }.performClick()
        assertEquals(FirstStepActivity::class.java.name, startedScreens().single().screen)
        // The spaces around the path stop a longer path with the same beginning from matching.
        assertTrue(server.requests.any { " /v1/auth/logout " in it })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Half a second later nothing more has started, so the first step opened only once.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aDeviceTheBankNoLongerKnowsGetsTheLoggedOutDialogWhoseOkGoesBackToTheFirstStep() {
        registerTradingStatus()
        signIn()
        // Replaces the device id with one the server does not know, so the bank rejects this
        // device at start.
        SecurityModuleProvider.providePrefs(appDi.direct).deviceId = "removed-device"
        val splash = launch().get()
        // awaitMain runs the looper until the dialog is added under its tag.
        awaitMain { splash.supportFragmentManager.findFragmentByTag("TAG_LOGOUT_ERROR") != null }
        ((splash.supportFragmentManager.findFragmentByTag("TAG_LOGOUT_ERROR") as DialogFragment).dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(FirstStepActivity::class.java.name, startedScreens().single().screen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun aStartThatCannotReachTheBankOffersToTryAgainAndGoesOnToTheTopOnceItCan() {
        registerTradingStatus()
        signIn()
        // Nothing answers at this origin, so the start's first request fails.
        System.setProperty(API_ORIGIN_PROPERTY, "http://127.0.0.1:1")
        val splash = launch().get()
        awaitMain { splash.supportFragmentManager.fragments.any { it is DialogFragment } }
        // Restored before the retry, so the second attempt reaches the server.
        System.setProperty(API_ORIGIN_PROPERTY, server.origin)
        val dialog = splash.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        // single() also checks that exactly one dialog came up, and the tag checks that it is the
        // retryable one.
        assertEquals("TAG_DIALOG_MPP_RETRYABLE", dialog.tag)
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(TopActivity::class.java.name, startedScreens().single().screen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun aScreenCreatedBeforeTheAppStateIsSetUpRestartsTheApp() {
        // A bare AppCompatActivity, created without the splash having set up the app state.
        Robolectric.buildActivity(AppCompatActivity::class.java).create()
        // In start order: ApplicationKillActivity first, then SplashActivity.
        assertEquals(
            listOf(ApplicationKillActivity::class.java.name, SplashActivity::class.java.name),
            startedScreens().map { it.screen },
        )
    }

    @Test
    fun aPushIsShownAsANotificationOpeningTheSplashWithItsPayload() {
        // The service is called the way Firebase Messaging would call it, with the message's data
        // bundle.
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("alert", "A new notice")
            putString("payload", """{"messageType":"01","data":{"noticeNo":"42"}}""")
        }))
        // single(): the push posts exactly one notification.
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        // savedIntent is the intent the notification's PendingIntent starts when tapped.
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opened.screen)
        // The payload arrives under "payload" and goes out under this key.
        assertTrue(opened.hasExtra("KEY_PUSH_NOTIFICATION_PAY_LOAD"))
    }

    @Test
    fun aPushWithoutItsPayloadShowsNothing() {
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("alert", "A new notice") }))
        // With no payload, nothing at all is posted.
        assertTrue(shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.isEmpty())
    }

    @Test
    fun aNewPushTokenIsSentToTheBankOnceSignedIn() {
        registerTradingStatus()
        signIn()
        launch()
        assertEquals(TopActivity::class.java.name, startedScreens().single().screen)
        // The new token arrives after the sign-in and after the Top has started.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-2")
        // The token is sent off the main thread, so the test waits until the server has recorded
        // it on the customer.
        awaitMain(step = Duration.ofMillis(50)) { customer.pushToken != null }
        assertEquals("fcm-token-2", customer.pushToken)
    }

    /**
     * On a device signed in by the first step only (no RGRA key yet), taps Home's remittance card of 23,750 yen: the
     * one-tap opens the bank authentication, where the customer enters the PIN and the code sent to the picked phone
     * (the device's key is registered), then the security password screen, where the customer types [typed].
     */
    private fun oneTapWithPassword(typed: String): OneTapRemittanceActivity {
        registerTradingStatus()
        // The password the bank accepts. One test types it exactly, the other types it one
        // character off.
        server.resonaAuth.securityPasswords[customer] = "Abcdefg1"
        // The only phone the bank authentication lists and sends a code to.
        server.phoneAuth.phones[customer] = mutableListOf(PhoneAuthRoutes.Phone(3, "09033334444", true, true))
        // The remittance card shown on Home. Its 23,750 matches the one-tap's amount below.
        server.myCards.add(customer, "remittance", """{"account_no":"7654321","financial_name_kanji":"Other Bank","branch_name_kanji":"Branch",""" +
            """"recipient_name_kana":"ﾀﾅｶ ﾊﾅｺ","account_subject_name":"普通","remittance_amount":23750,"remittance_purpose":"家賃","category":"default"}""")
        // The one-tap is keyed by the id of the card just added, which is the last of the
        // customer's cards.
        server.savings.oneTaps[customer] = mutableMapOf(server.myCards.cardsOf(customer).last().id to
            SavingsRoutes.OneTap("0005", "Other Bank", "200", "Branch", "7654321", "ﾀﾅｶ ﾊﾅｺ", 23_750))
        // startTop signs in without a pass code, so no lock stands in the way.
        val top = startTop()
        val card = top.window.decorView.await("the remittance card") { it.text.contains("ﾀﾅｶ ﾊﾅｺ") }
        tap(DataBindingUtil.findBinding<HomeFragmentBaseBinding>(card)!!.clickArea)
        // The Top started the one-tap for a result. It is built here from that intent.
        val oneTap = Robolectric.buildActivity(OneTapRemittanceActivity::class.java, shadowOf(top).nextStartedActivityForResult.intent).setup().get()

        // The device has no key yet, so the one-tap at once starts the bank authentication for a
        // result.
        val bankAuth = shadowOf(oneTap).nextStartedActivityForResult.intent
        assertEquals(ResonaAuthActivity::class.java.name, bankAuth.screen)
        val auth = Robolectric.buildActivity(ResonaAuthActivity::class.java, bankAuth).setup().get()
        auth.shownScreen<ResonaAuthFirstBinding>(EnterPinFragment::class.java).run { inputEditText.setText(customer.pin); tap(fab) }
        auth.shownScreen<FragmentSelectPhoneNumberBinding>(SelectPhoneNumberFragment::class.java).run {
            // The phone is tapped through its parent, because the matched view is only the
            // number's text.
            tap(root.await("the phone") { it.text == "09033334444" }.parent as View)
            tap(smsButton)
        }
        // single(): exactly one code has been sent, the one for the picked phone.
        auth.shownScreen<ResonaAuthSecondBinding>(EnterVerificationCodeFragment::class.java).run { inputEditText.setText(server.rgra.phoneCodes.values.single()); tap(fab) }
        // Robolectric does not pass a finished activity's result back, so the test waits for the
        // finish and delivers the result itself.
        awaitMain({ "the bank authentication stayed open" }, Duration.ofMillis(50)) { auth.isFinishing }
        shadowOf(oneTap).receiveResult(bankAuth, shadowOf(auth).resultCode, shadowOf(auth).resultIntent)
        // Idling lets the one-tap take the result and start the password screen.
        shadowOf(Looper.getMainLooper()).idle()

        val password = shadowOf(oneTap).nextStartedActivityForResult.intent
        // Compared by class name, and loaded by that name below.
        assertEquals("jp.co.qualatro.rgra.feature.resona_auth.securitypassword.SecurityPasswordActivity", password.screen)
        // On the password screen the customer types the security password; the screen answers it under the key it was given.
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(password.screen!!) as Class<Activity>, password).setup().get()
        val form = DataBindingUtil.getBinding<SecurityPasswordBinding>(screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        form.passwordField.setText(typed)
        form.submitButton.performClick()
        // Handed back as RESULT_OK whatever was typed. The refusal comes later, from the bank's
        // answer.
        shadowOf(oneTap).receiveResult(password, Activity.RESULT_OK, shadowOf(screen).resultIntent)
        return oneTap
    }

    @Test
    @Config(qualifiers = "h4000dp") // Home's remittance card on the screen
    fun aWrongSecurityPasswordIsRefusedWithTheBanksMessageAndNothingIsSent() {
        // The balance before, to show that a refused password moves no money.
        val before = customer.balance
        val oneTap = oneTapWithPassword("Abcdefg2")
        var refused: DialogFragment? = null
        // refused is assigned inside the condition, so the dialog found on the last pass is still
        // at hand after the wait.
        awaitMain({ "no refusal" }) { refused = oneTap.supportFragmentManager.findFragmentByTag("TAG_DIALOG_UNRETRYABLE") as DialogFragment?; refused?.dialog?.isShowing == true }
        // The dialog shows the bank's own message text.
        refused!!.dialog!!.window!!.decorView.await("the bank's message") { it.text == "The security password is wrong." }
        assertEquals(before, customer.balance)
    }

    @Test
    @Config(qualifiers = "h4000dp") // Home's remittance card on the screen
    fun aOneTapRemittanceFromHomeAuthenticatesAtTheBankAsksForTheSecurityPasswordAndSendsTheTransferOnceConfirmed() {
        val before = customer.balance
        val oneTap = oneTapWithPassword("Abcdefg1")
        // The confirmation dialog. Its positive button sends the transfer.
        awaitMain { oneTap.supportFragmentManager.findFragmentByTag("tagExecute") != null }
        (oneTap.supportFragmentManager.findFragmentByTag("tagExecute") as DialogFragment).dialog!!.findViewById<Button>(R.id.button_positive).performClick()
        awaitMain { customer.balance != before }
        // The balance drops by the amount plus 330. For example, 100,000 becomes 100,000 − 23,750
        // − 330 = 75,920.
        assertEquals(before - 23_750 - 330, customer.balance) // authorised with the key the bank authentication registered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }
}
