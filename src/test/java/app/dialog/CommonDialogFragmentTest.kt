/*
 * Shows the common dialogs in Robolectric activities and checks how their results reach the host.
 * Each host activity implements the callback interfaces and records what arrives in lists. The
 * tests idle the main looper, either fully or for set durations, so that fragment transactions,
 * clicks and the auto-dismiss timer run before the lists are checked.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import jp.co.qualatro.rgra.common.util.TextCallback

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommonDialogFragmentTest {

    /**
     * Records each button result with its dialog tag, and the tag of each auto-dismissed dialog.
     */
    class HostActivity : AppCompatActivity(), CommonDialogFragment.CallbackProvider, AutoDismissDialogFragment.TagCallback {
        val results = mutableListOf<Pair<Int, String?>>()
        override val callback = CommonDialogFragment.ResultCallback { result, tag -> results += result to tag }
        val dismissed = mutableListOf<String>()
        override fun onDismissed(tag: String) { dismissed += tag }
    }

    /**
     * Serves as the callback passed to newInstance and records each text it receives.
     */
    class TextHostActivity : AppCompatActivity(), TextCallback {
        val results = mutableListOf<String>()
        override fun onResult(text: String) { results += text }
    }

    @Test
    fun buttonClickReachesTheActivityCallbackWithTheDialogTag() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        CommonDialogFragment.show(
            activity,
            title = android.R.string.dialog_alert_title,
            message = android.R.string.httpErrorBadUrl,
            positiveLabel = android.R.string.ok,
            negativeLabel = android.R.string.cancel,
            tag = "confirm"
        )
        // Idling runs the pending fragment transaction, so the fragment and its dialog exist when
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.supportFragmentManager.findFragmentByTag("confirm") as CommonDialogFragment
        val dialog = fragment.dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The click's result is delivered through the looper, so the looper is idled again before
        // checking.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(DialogInterface.BUTTON_NEGATIVE to "confirm"), activity.results)
    }

    @Test
    fun autoDismissDialogClosesItselfAfterItsDelayAndTellsTheActivityItsTag() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        val dialog = AutoDismissDialogFragment.newInstance(
            stringId(android.R.string.dialog_alert_title), fragmentManager = activity.supportFragmentManager, tag = "done"
        )
        // After 2100 ms the dialog is still showing and nothing has been reported. Another 200 ms,
        // 2300 in all, passes its delay: it is dismissed and reports its tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        assertTrue(dialog.dialog!!.isShowing)
        assertEquals(emptyList<String>(), activity.dismissed)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf("done"), activity.dismissed)
    }

    @Test
    fun autoDismissDialogShownWithACallbackStillReachesItsHostWhenTheScreenIsRotatedBeforeItCloses() {
        val controller = Robolectric.buildActivity(TextHostActivity::class.java).setup()
        AutoDismissDialogFragment.newInstance(
            stringId(android.R.string.dialog_alert_title), fragmentManager = controller.get().supportFragmentManager,
            callback = controller.get(), tag = "done"
        )
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))

        // recreate destroys and rebuilds the activity 1000 ms in. The next 2300 ms pass the close,
        // and the tag reaches the new instance that controller.get returns.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300))
        assertEquals(listOf("done"), controller.get().results)
    }
}
