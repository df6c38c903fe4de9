package jp.co.qualatro.rgra.feature.misc.updmailaddress

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import app.databinding4.EmailAddressUpdateBinding
import app.di.modules.SimpleFactory
import app.fixeddeposit.UserApiImpl
import app.ktor.plugins.StandInBank
import app.mail.updatemailaddress.UpdateMailAddressStateMachine
import app.mail.updatemailaddress.createUpdateMailAddressStateMachine
import app.repository3.MailAddressRepositoryImpl
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.time.Duration
import jp.co.qualatro.rgra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.appStateMachine
import stubs.server.devicePreferences
import stubs.server.signIn
import stubs.server.unreached

/** The new address is entered twice (the enter-again screen goes on only when both match), then saved with the password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateEmailAddressTest {

    private val bank = StandInBank()

    @After
    fun stop() = bank.close()

    private fun idleUntil(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun View.button(): FloatingActionButton =
        this as? FloatingActionButton ?: (this as ViewGroup).let { g -> (0 until g.childCount).firstNotNullOf { runCatching { g.getChildAt(it).button() }.getOrNull() } }

    @Test
    fun aMismatchIsRefusedAndTheMatchingAddressIsSaved() {
        val context = RuntimeEnvironment.getApplication()
        bank.signIn()
        val viewModel = UpdateEmailAddressViewModel(
            appStateMachine(context, devicePreferences(context), unreached()),
            object : SimpleFactory<UpdateMailAddressStateMachine> {
                override fun create(arg: String) =
                    createUpdateMailAddressStateMachine(MailAddressRepositoryImpl(UserApiImpl(bank.client, bank.config)))
            },
            SavedStateHandle(mapOf("KEY_PREVIOUS_EMAIL_ADDRESS" to "taro@example.jp")),
        )
        viewModel.emailAddressInput.value = "hanako@example.jp"
        viewModel.triggerReEmailError()
        assertNotNull(viewModel.nextEvent.value?.contentIfNotHandled)

        // The enter-again screen's layout and binding.
        val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val binding = EmailAddressUpdateBinding(null, LayoutInflater.from(host).inflate(R.layout.fragment_reenter_email_address, null))
        host.setContentView(binding.root)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = host
        binding.inputEditText.setText("hanako@example.co")
        binding.executePendingBindings()
        val submit = binding.root.button()
        assertFalse(submit.isEnabled)

        binding.inputEditText.setText("hanako@example.jp")
        binding.executePendingBindings()
        assertTrue(submit.isEnabled)
        submit.performClick()
        assertNotNull(viewModel.completeEvent.value?.contentIfNotHandled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // the click debounce

        // The confirm screen asks for the password, whose result saves the address.
        viewModel.triggerComplete()
        assertEquals(UpdateEmailAddressState.InputPassword, viewModel.updateResultState.value)
        viewModel.navigateEvent.observe(host) {}
        viewModel.executeUpdateEmailAddress(requireNotNull(viewModel.emailAddressInput.value), bank.customer.pin)
        idleUntil { viewModel.navigateEvent.value != null }
        assertEquals("hanako@example.jp", bank.customer.mailAddress)
    }
}
