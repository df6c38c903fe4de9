package stubs.server

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import java.time.Duration
import app.fixeddeposit.AuthApiImpl
import app.ktor.plugins.StandInBank
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.statemachine.StateMachine
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0001Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0002Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM0002ReqIdentificationInfo
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/** Registers the device key and signs in with the sample account, as the first step does. */
fun StandInBank.signIn(): StandInBank = apply {
    runBlocking {
        val authApi = AuthApiImpl(client, config)
        val authCode = authApi.preAuth(ROBM0001Req(signer.publicKey)).data.authCode
        val c = customer
        config.storedToken = authApi.firstTimeAuth(
            ROBM0002Req(
                signer.sign(authCode.encodeToByteArray()), c.branchNo, c.accountNo, c.pin,
                ROBM0002ReqIdentificationInfo(c.nameKana, c.birthday), isOverwrite = false,
            )
        ).data.token
    }
}

/** Runs the main looper until the machine's state fulfils [done] (the server answers on other threads), at most 10 s. */
fun <S : Any> StateMachine<S, *>.awaitState(done: (S) -> Boolean) = awaitMain({ "state stayed $state" }) { done(state) }

/**
 * Runs the main looper until [done] (the server answers on other threads), at most 10 s; with a [step], the
 * looper's clock also moves on by it each round (for delayed posts).
 */
fun awaitMain(failure: () -> String = { "timed out" }, step: Duration? = null, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end, failure)
        step?.let { shadowOf(Looper.getMainLooper()).idleFor(it) } ?: shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** The [screen] that this activity starts for a result, once started, at most 10 s; a screen that the app's start opened late (its trading status) may be listed before it, and is passed over. */
fun Activity.startedForResult(screen: Class<out Activity>): ShadowActivity.IntentForResult {
    var started: ShadowActivity.IntentForResult? = null
    awaitMain({ "no ${screen.simpleName} started" }) {
        started = generateSequence { shadowOf(this).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == screen.name }
        started != null
    }
    return started!!
}

/** Clicks the view, or the nearest parent that takes clicks, and lets the click debounce pass. */
fun tap(view: View) {
    var clickable = view
    while (!clickable.hasOnClickListeners()) clickable = clickable.parent as View
    clickable.performClick()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
}

/** Every text view under this view, depth first. */
fun View.texts(): Sequence<TextView> = when (this) {
    is TextView -> sequenceOf(this)
    is ViewGroup -> (0 until childCount).asSequence().flatMap { getChildAt(it).texts() }
    else -> emptySequence()
}

/** Runs the main looper, its clock moving on 50 ms a round, until a shown text under this view fulfils [found], at most 10 s. */
fun View.await(what: String, found: (TextView) -> Boolean): TextView {
    awaitMain({ "no $what: " + texts().map { it.text }.toList() }, Duration.ofMillis(50)) { texts().any { it.isShown && found(it) } }
    return texts().first { it.isShown && found(it) }
}

/** The dialog shown under [tag] by this activity or any of its screens, once it shows, checked to read [message]. */
fun FragmentActivity.shownDialog(tag: String, message: String): AlertDialog {
    fun FragmentManager.find(): DialogFragment? =
        findFragmentByTag(tag) as? DialogFragment ?: fragments.firstNotNullOfOrNull { it.childFragmentManager.find() }
    awaitMain({ "no $tag" }) { supportFragmentManager.find()?.dialog?.isShowing == true }
    return (supportFragmentManager.find()!!.dialog as AlertDialog).also { d -> d.window!!.decorView.await("the message") { it.text == message } }
}

/** Taps the OK of the dialog shown under [tag], once it shows, checked to read [message], and lets the dialog hand it on. */
fun FragmentActivity.tapOk(tag: String, message: String) {
    shownDialog(tag, message).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The binding of the bank authentication's screen in this activity's navigation host, once it shows a [type], at most 10 s. */
fun <B : ViewDataBinding> FragmentActivity.shownScreen(type: Class<out Fragment>): B {
    val screens = (supportFragmentManager.findFragmentById(R.id.hostFragmentContainer) as NavHostFragment).childFragmentManager
    awaitMain({ "on ${screens.primaryNavigationFragment}" }, Duration.ofMillis(50)) { type.isInstance(screens.primaryNavigationFragment) }
    return DataBindingUtil.getBinding(screens.primaryNavigationFragment!!.requireView())!!
}

/** Types [code] on the keypad under this view as a user does, tapping the key that reads each digit; all ten keys must show whole on the screen. */
fun View.typeKeys(code: String) {
    val keys = ('0'..'9').map { digit -> texts().single { it.text.toString() == digit.toString() } }
    keys.forEach { key -> check(Rect().let { key.getGlobalVisibleRect(it) && it.width() == key.width && it.height() == key.height }) { "key ${key.text} is off the screen" } }
    code.forEach { tap(keys[it - '0']) }
}
