/*
 * Drives FirstStepActivity's multi-screen setup flow against the stub bank server started by
 * AppStartRunner. Each test either starts fresh or signs in and stores a FirstStepProcess through
 * the FirstStepProcessor from appDi, so the splash opens the flow at that step. Screens are found
 * as the nav host's primary navigation fragment and reached through their data bindings. Input is
 * set on the shared FirstStepViewModel or typed into the views, and clicks are followed by a 500
 * ms looper advance for the debounce. Checks cover the started activities, the processor's step,
 * the security preferences and the stub's customer record.
 */
package jp.co.qualatro.rgra.feature.firststep

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.authflow.SessionState2
import app.di.appDi
import app.firststep.binding.ButtonBarBinding
import app.firststep.binding.FirstStepButtonsBinding
import app.firststep.binding.FirstStepFormBinding
import app.firststep.binding.FirstStepFormBinding2
import app.firststep.binding.FirstStepSimpleFormBinding
import app.firststep.binding.FirstStepWebBinding
import app.firststep.binding.ScrollFormBinding
import app.dialog.CommonDialogFragment
import app.dialog.sha256Base64
import android.app.AlertDialog
import android.content.DialogInterface
import firststep.FirstStepProcessor
import firststep2.FirstStepAction
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.MebukiApplication
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.app.startedScreens
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailActivity
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailAgainFragment
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailExplanationFragment
import jp.co.qualatro.rgra.feature.firststep.email.InputEmailFragment
import app.firststep.binding.InputEmailButtonBinding
import app.firststep.binding.InputEmailDialogBinding
import app.firststep.binding.InputEmailFragmentBinding
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.NavHostFragment
import stubs.server.tap
import stubs.server.typeKeys
import jp.co.qualatro.rgra.feature.inquiry.top.InquiryActivity
import jp.co.qualatro.rgra.feature.top.TopActivity
import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBiometricPrompt
import crypto.signature.SignatureVerifier
import jp.co.qualatro.rgra.mpp.key.manager.Alias
import prefmodule.SecurityModuleProvider
import stubs.server.BankServer
import stubs.server.BranchAndLoanRoutes
import stubs.server.await
import stubs.server.awaitMain

/** The first step as the app opens it: on a fresh install its sign-up screen (inquiry link, demo); after a break, the step left off. */
@RunWith(AppStartRunner::class)
class FirstStepScreenTest {

    /** Starts the app and opens the first step it routes to. */
    private fun startFirstStep(): FirstStepActivity {
        // The splash must have started exactly one screen, or single() fails. Its intent builds
        // the first-step activity, so the activity gets the extras the app actually sent.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return Robolectric.buildActivity(FirstStepActivity::class.java, startedScreens().single()).setup().get()
    }

    /** The first-step screen shown, once it is a [T]. */
    private inline fun <reified T : Fragment> FirstStepActivity.awaitScreen(): T {
        // Polls on the main looper until the nav host's current destination fragment is a T. The
        // last fragment seen goes into the failure message, and the final cast cannot fail once
        // the wait has returned.
        var shown: Fragment? = null
        awaitMain({ "shown: $shown" }) {
            shown = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)
                ?.childFragmentManager?.primaryNavigationFragment
            shown is T
        }
        return shown as T
    }

    /** A fresh install's first step: its sign-up screen. */
    private fun signUp(): ButtonBarBinding = DataBindingUtil.findBinding(startFirstStep().awaitScreen<SignUpFragment>().requireView())!!

    /**
     * Clicks are debounced, so the queued click action only runs once the looper's virtual clock
     * has moved 500 ms.
     */
    private fun afterTheClickDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * The inquiry menu item is fired on the sign-up toolbar, then again on the account-entry
     * toolbar that button1 leads to. Each time the only started screen must be InquiryActivity.
     */
    @Test
    fun theInquiryLinksOfSignUpAndAccountEntryOpenTheInquiryScreen() {
        val activity = startFirstStep()
        val screen = DataBindingUtil.findBinding<ButtonBarBinding>(activity.awaitScreen<SignUpFragment>().requireView())!!
        screen.toolbar.menu.performIdentifierAction(R.id.menu_inquiry, 0)
        afterTheClickDebounce()
        assertEquals(InquiryActivity::class.java.name, startedScreens().single().component?.className)
        screen.button1.performClick()
        afterTheClickDebounce()
        val account = DataBindingUtil.findBinding<FirstStepFormBinding>(activity.awaitScreen<InputAccountInfoFragment>().requireView())!!
        account.toolbar.menu.performIdentifierAction(R.id.menu_inquiry, 0)
        afterTheClickDebounce()
        assertEquals(InquiryActivity::class.java.name, startedScreens().single().component?.className)
    }

    @Test
    fun theDemoSignsInWithTheBanksDemoAccountAndOpensTheTop() {
        // The demo customer must exist at the stub server before button2 starts the demo sign-in.
        // Afterwards both the Top being started and the session state machine reaching ViewFlags
        // are checked.
        StartedServer.server.customers += BankServer.demoCustomer()
        val screen = signUp()
        screen.button2.performClick()
        afterTheClickDebounce()
        assertEquals(TopActivity::class.java.name, startedScreens().single().component?.className)
        val app = RuntimeEnvironment.getApplication() as MebukiApplication
        assertTrue(app.stateMachine.state is SessionState2.LoginState.ViewFlags)
    }

    @Test
    fun aRegisteredCustomerWhoQuitAtBiometricsResumesThereAndSkippingMovesOnToNotifications() {
        // The sign-in and the stored Biometrics step are set before the app starts, so the splash
        // resumes the flow at the biometrics setup. runBlocking makes the step stored before the
        // splash reads it.
        StartedServer.signIn()
        val progress = appDi.direct.instance<FirstStepProcessor>()
        runBlocking { progress.updateProcess(FirstStepProcess.Biometrics) }
        val activity = startFirstStep()
        val screen = DataBindingUtil.findBinding<FirstStepButtonsBinding>(activity.awaitScreen<SetupBiometricsFragment>().requireView())!!
        // Skipping biometrics has to move the stored step on to Push, leave useBiometrics off and
        // show the notification setup.
        screen.cancelButton.performClick()
        afterTheClickDebounce()
        awaitMain({ "progress ${progress.process}" }) { progress.process == FirstStepProcess.Push }
        assertFalse(SecurityModuleProvider.providePrefs(appDi.direct).useBiometrics)
        activity.awaitScreen<SetupNotificationFragment>()
    }

    /** Signs up from a fresh install's first step to the PIN: the account number (the screen refuses it empty), then the customer info. */
    private fun signUpToThePin(customer: BankServer.Customer): Pair<FirstStepActivity, FirstStepViewModel> {
        val activity = startFirstStep()
        val viewModel = ViewModelProvider(activity)[FirstStepViewModel::class.java]
        DataBindingUtil.findBinding<ButtonBarBinding>(activity.awaitScreen<SignUpFragment>().requireView())!!.button1.performClick()
        afterTheClickDebounce()
        val account = DataBindingUtil.findBinding<FirstStepFormBinding>(activity.awaitScreen<InputAccountInfoFragment>().requireView())!!
        // A branch number followed by an empty account part, such as "123-", must keep the next
        // button disabled. The full branch-account form then enables it, though not synchronously,
        // hence the wait.
        viewModel.account.value = "${customer.branchNo}-"
        afterTheClickDebounce()
        assertFalse(account.nextButton.isEnabled)
        viewModel.account.value = "${customer.branchNo}-${customer.accountNo}"
        awaitMain({ "the next button stays off" }) { account.nextButton.isEnabled }
        account.nextButton.performClick()
        afterTheClickDebounce()
        val info = DataBindingUtil.findBinding<FirstStepSimpleFormBinding>(activity.awaitScreen<InputCustomerInfoFragment>().requireView())!!
        // The kana name must match the stub's customer; the birthday is a fixed value.
        viewModel.nameKana.value = customer.nameKana
        viewModel.birthday.value = "1990/01/01"
        info.nextButton.performClick()
        afterTheClickDebounce()
        return activity to viewModel
    }

    /** Enters [pin] on the PIN screen; AccountAuth then shows the terms. */
    private fun FirstStepActivity.termsAfterPin(viewModel: FirstStepViewModel, pin: String): FirstStepWebBinding {
        // The PIN is set on the view model rather than typed. The fab submits it, and AccountAuth
        // runs the check before the terms appear.
        viewModel.pin.value = pin
        DataBindingUtil.findBinding<FirstStepFormBinding2>(awaitScreen<InputPinFragment>().requireView())!!.fab.performClick()
        afterTheClickDebounce()
        awaitScreen<AccountAuthFragment>()
        afterTheClickDebounce() // AccountAuth shows the terms a second later
        return DataBindingUtil.findBinding(awaitScreen<AcceptTermsFragment>().requireView())!!
    }

    @Test
    fun signingUpWithoutAnInternetBankingContractTakesTheAccountInfoPinAndTermsThenAnEmailAddressBeforeTheSecuritySetup() {
        // With hasIbContract false, the flow asks for an e-mail address after the terms.
        val customer = StartedServer.server.customers.single().apply { hasIbContract = false }
        val (activity, viewModel) = signUpToThePin(customer)
        // Disagreeing goes back to the PIN screen, so termsAfterPin is called again and has to
        // reach the terms a second time.
        tap(activity.termsAfterPin(viewModel, customer.pin).root.await("disagree") { it.text == "I do not agree" }) // goes back to the PIN
        tap(activity.termsAfterPin(viewModel, customer.pin).root.await("agree") { it.text == "I agree" })
        activity.awaitScreen<AccountAuthFragment>()
        // Agreeing launches InputEmailActivity for result; it is the last started screen.
        val email = startedScreens().last()
        assertEquals(InputEmailActivity::class.java.name, email.component?.className)
        // The e-mail registration: its explanation, the address, then the address again (one that differs is refused).
        val input = Robolectric.buildActivity(InputEmailActivity::class.java, email).setup().get()
        // The e-mail screens live in the NavHostFragment's child manager. shown() waits for the
        // wanted class to be its primary fragment and returns that view's binding.
        val inputs = (input.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager
        fun shown(type: Class<out Fragment>): ViewDataBinding {
            awaitMain({ "on ${inputs.primaryNavigationFragment}" }, Duration.ofMillis(50)) { type.isInstance(inputs.primaryNavigationFragment) }
            return DataBindingUtil.getBinding(inputs.primaryNavigationFragment!!.requireView())!!
        }
        tap((shown(InputEmailExplanationFragment::class.java) as InputEmailButtonBinding).confirmButton)
        (shown(InputEmailFragment::class.java) as InputEmailDialogBinding).run { emailEditText.setText("taro@example.jp"); tap(submitFab) }
        (shown(InputEmailAgainFragment::class.java) as InputEmailFragmentBinding).run {
            // An address that differs from the first one typed keeps the submit fab disabled.
            emailEditText.setText("taro@example.com")
            assertFalse(submitFab.isEnabled)
            emailEditText.setText("taro@example.jp")
            tap(submitFab)
        }
        // The e-mail activity must be finishing before its result can be read. Because the two
        // activities were built separately, the result is handed to the first step by hand, and
        // only then does the flow continue.
        awaitMain({ "still open" }, Duration.ofMillis(50)) { input.isFinishing }
        shadowOf(activity).receiveResult(email, shadowOf(input).resultCode, shadowOf(input).resultIntent)
        // The address saved on the stub's customer record and the move to the security setup both
        // follow the delivered result, so both are awaited.
        awaitMain({ "no address at the bank" }, Duration.ofMillis(100)) { customer.mailAddress == "taro@example.jp" }
        awaitMain({ "no security setup" }, Duration.ofMillis(100)) { activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container)
            ?.childFragmentManager?.primaryNavigationFragment is SetupSecurityFragment }
    }

    @Test
    fun aWrongPinIsRefusedWithTheBanksMessageAndItsOkStartsTheSignUpAgain() {
        val customer = StartedServer.server.customers.single()
        val (activity, viewModel) = signUpToThePin(customer)
        // Picks a PIN that differs from the customer's: "2222" if theirs is "1111", otherwise
        // "1111". The PIN is therefore wrong in every case. nextButton on the terms accepts them.
        activity.termsAfterPin(viewModel, if (customer.pin == "1111") "2222" else "1111").nextButton.performClick() // accept
        val auth = activity.awaitScreen<AccountAuthFragment>()
        var refused: CommonDialogFragment? = null
        // Waits for the unretryable dialog in AccountAuth's child fragment manager to be showing,
        // not merely attached, before its message is read.
        awaitMain({ "no refusal" }, Duration.ofMillis(100)) {
            refused = auth.childFragmentManager.findFragmentByTag(AccountAuthFragment.TAG_DIALOG_UNRETRYABLE) as CommonDialogFragment?
            refused?.dialog?.isShowing == true
        }
        refused!!.dialog!!.window!!.decorView.await("the bank's message") { it.text == "The PIN is wrong." }
        // Its positive button restarts at sign-up with the account input cleared. The stored step
        // must stay before Security, and a null step counts as order 0.
        auth.answerDialog(AccountAuthFragment.TAG_DIALOG_UNRETRYABLE)
        activity.awaitScreen<SignUpFragment>()
        assertEquals("", viewModel.account.value)
        assertTrue((appDi.direct.instance<FirstStepProcessor>().process?.order ?: 0) < FirstStepProcess.Security.order) // not signed up
    }

    @Test
    fun thePushTokenReachesTheBankAndTheCompletedFirstStepOpensTheTop() {
        val customer = StartedServer.server.customers.single()
        // The customer gets a trading status before the flow ends at the Top.
        StartedServer.server.branchesAndLoans.tradingStatus[customer] = BranchAndLoanRoutes.TradingStatus(listOf("01"), "01", null)
        StartedServer.signIn()
        runBlocking { appDi.direct.instance<FirstStepProcessor>().updateProcess(FirstStepProcess.Push) }
        val activity = startFirstStep()
        activity.awaitScreen<SetupNotificationFragment>()
        // Play services, which hand a device its push token, are absent under Robolectric: the token goes on as
        // the notification step's obtainFcmToken hands on the one it gets.
        ViewModelProvider(activity)[FirstStepViewModel::class.java].stateMachine.dispatch(FirstStepAction.SavePushToken("fcm-token-1"))
        // Once the token is at the bank the flow is complete: the Top is the last started screen
        // and the first step is finishing.
        awaitMain({ "no token at the bank" }, Duration.ofMillis(100)) { customer.pushToken == "fcm-token-1" }
        assertEquals(TopActivity::class.java.name, startedScreens().last().component?.className)
        assertTrue(activity.isFinishing)
    }

    /** Clicks the positive button of the shown dialog tagged [tag] (shown in the [screen]'s child fragment manager). */
    private fun Fragment.answerDialog(tag: String) {
        // Waits for the tagged dialog to be showing, clicks the positive button of its
        // AlertDialog, then advances past the debounce. The cast fails if the dialog is not an
        // AlertDialog.
        var dialog: CommonDialogFragment? = null
        awaitMain({ "no dialog $tag" }) { dialog = childFragmentManager.findFragmentByTag(tag) as CommonDialogFragment?; dialog?.dialog?.isShowing == true }
        (dialog!!.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        afterTheClickDebounce()
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp") // a small phone: the whole keypads show
    fun thePassCodeEnteredAgainMustMatchBeforeItIsStoredThenBiometricsAreTurnedOnThroughTheSystemsPrompt() {
        StartedServer.signIn()
        // The step is stored as Security so that the flow opens at the security setup.
        runBlocking { appDi.direct.instance<FirstStepProcessor>().updateProcess(FirstStepProcess.Security) }
        val activity = startFirstStep()
        DataBindingUtil.findBinding<ScrollFormBinding>(activity.awaitScreen<SetupSecurityFragment>().requireView())!!.button.performClick()
        afterTheClickDebounce()
        val viewModel = ViewModelProvider(activity)[FirstStepViewModel::class.java]
        // 1234 is entered and the first screen's dialog answered, which leads to re-entry. There
        // 1243 does not match, and answering the mismatch dialog returns to the first pass-code
        // screen.
        activity.awaitScreen<SetupPassCodeFragment>().run { requireView().typeKeys("1234"); answerDialog(SetupPassCodeFragment.TAG_DIALOG_PASSCODE_INVALID) }
        activity.awaitScreen<SetupPassCodeAgainFragment>().run { requireView().typeKeys("1243"); answerDialog(SetupPassCodeAgainFragment.TAG_DIALOG_PASSCODE_INVALID_UNMATCH) }
        activity.awaitScreen<SetupPassCodeFragment>()
        val prefs = SecurityModuleProvider.providePrefs(appDi.direct)
        // After the mismatch nothing may be kept. The stored pass code (empty if null) joined with
        // the re-entry value must be "", so both are empty.
        assertEquals("", prefs.passCode.orEmpty() + viewModel.rePasscode.value)

        // The first screen's dialog is answered again, and 1234 re-entered matches. The step then
        // moves to Biometrics, and the preference holds 1234 hashed with sha256Base64 rather than
        // the digits.
        activity.awaitScreen<SetupPassCodeFragment>().answerDialog(SetupPassCodeFragment.TAG_DIALOG_PASSCODE_INVALID)
        activity.awaitScreen<SetupPassCodeAgainFragment>().run { requireView().typeKeys("1234"); answerDialog(SetupPassCodeAgainFragment.TAG_DIALOG_PASSCODE_INVALID_UNMATCH) }
        val progress = appDi.direct.instance<FirstStepProcessor>()
        awaitMain({ "progress ${progress.process}" }) { progress.process == FirstStepProcess.Biometrics }
        assertEquals("1234".sha256Base64(), prefs.passCode)

        // Biometrics on: the system's prompt, then the setting stored with the key the lock's prompt signs with.
        DataBindingUtil.findBinding<FirstStepButtonsBinding>(activity.awaitScreen<SetupBiometricsFragment>().requireView())!!.nextButton.performClick()
        // ShadowBiometricPrompt stands for the system prompt; the current session is completed as
        // a successful authentication.
        awaitMain({ "no prompt" }) { ShadowBiometricPrompt.getCurrentPrompt() != null }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        awaitMain({ "progress ${progress.process}" }) { progress.process == FirstStepProcess.Push }
        assertTrue(prefs.useBiometrics)
        // The signature of the verifier tagged Alias.Biometrics is read once biometrics are on, so
        // the test fails if reading it throws.
        appDi.direct.instance<SignatureVerifier>(tag = Alias.Biometrics).signature
        activity.awaitScreen<SetupNotificationFragment>()
    }
}
