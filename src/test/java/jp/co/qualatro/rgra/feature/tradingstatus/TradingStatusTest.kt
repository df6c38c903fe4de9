/*
 * Drives the trading-status view model through its three screens without activities or navigation.
 * Each layout is inflated, its generated binding is attached to a bare ComponentActivity, and row
 * clicks are invoked through the view model's list items. The state machine is built once over
 * TradingRepositoryImpl on the StandInBank client, and the factory always returns that same
 * instance. This lets the test await its Loaded state after submit and then read what the server
 * saved. A second test binds the self-employed spinner row before any view model is set.
 */
package jp.co.qualatro.rgra.feature.tradingstatus

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import app.authflow.AuthFlowFactory
import app.binding.spinner.FabListBindingImpl
import app.binding.spinner.FabRecyclerBindingImpl
import app.binding.spinner.RegisterListBindingImpl
import app.binding.spinner.SavingsSpinnerBinding
import app.di.modules.SimpleFactory
import app.fixeddeposit.UserApiImpl
import app.ktor.plugins.StandInBank
import app.repository3.EmergencyErrorRepositoryImpl
import app.repository3.TradingRepositoryImpl
import dao.EmergencyErrorDaoImpl
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.mpp.domain.BusinessDetails
import jp.co.qualatro.rgra.mpp.domain.OccupationClass
import jp.co.qualatro.rgra.mpp.domain.TradingPurpose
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
import stubs.server.awaitState
import stubs.server.signIn
import stubs.server.unreached
import stubs.server.testEnv
import tradingstatus.TradingStatusState
import tradingstatus.TradingStatusStateMachine
import tradingstatus.createStateMachine

/**
 * The class uses the plain Robolectric runner and Application, not the started app, so all wiring
 * is done by hand.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TradingStatusTest {

    private val bank = StandInBank().signIn()
    /**
     * The host activity is both the content container and the lifecycle owner the bindings use.
     */
    private val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @After
    fun tearDown() = bank.close()


    /**
     * The 500 ms advance lets LiveData updates and debounced clicks run before the bindings are
     * refreshed.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // LiveData, and the click debounce
    }

    @Test
    fun purposeThenSelfEmployedWithItsBusinessThenAgreedRegisterIsSavedAtTheServer() {
        // The factory returns this instance, so the machine the view model drives is the one
        // awaited after submit.
        val machine = createStateMachine(TradingRepositoryImpl(UserApiImpl(bank.client, bank.config)))
        // Of the auth flow's inputs, only the emergency error repository and testEnv are real; the
        // other four get unreached().
        val viewModel = TradingStatusViewModel(
            AuthFlowFactory.create(unreached(), unreached(), unreached(), unreached(), EmergencyErrorRepositoryImpl(EmergencyErrorDaoImpl(RuntimeEnvironment.getApplication())), testEnv),
            object : SimpleFactory<TradingStatusStateMachine> {
                override fun create(arg: String) = machine
            },
            SavedStateHandle(),
        )
        val inflater = LayoutInflater.from(host)

        // Purposes: the floating button goes on once a purpose is ticked.
        val purposes = FabRecyclerBindingImpl(null, inflater.inflate(R.layout.fragment_select_purpose, null))
        host.setContentView(purposes.root)
        purposes.setViewModel(viewModel)
        // Without a lifecycle owner, the binding would not follow LiveData changes such as the
        // button's enabled state.
        purposes.lifecycleOwner = host
        purposes.executePendingBindings()
        assertFalse(purposes.fab.isEnabled)
        // Clicking the list item ticks the Loan purpose, the same as tapping its row.
        viewModel.getPurposes().first { it.purpose == TradingPurpose.Loan }.toListItem().onClick()
        idle()
        purposes.executePendingBindings()
        assertTrue(purposes.fab.isEnabled)
        purposes.fab.performClick()
        idle()
        // The button's click yields a finish event, which here stands in for moving on to the
        // occupation step.
        assertNotNull(viewModel.getFinishEvents().value?.contentIfNotHandled)

        // Occupations: self-employed also needs the kind of business from its spinner.
        val occupations = FabListBindingImpl(null, inflater.inflate(R.layout.fragment_select_occupation, null))
        host.setContentView(occupations.root)
        occupations.setViewModel(viewModel)
        occupations.lifecycleOwner = host
        // Self-employed alone is not enough: the button stays off until a business is chosen.
        viewModel.occupations.first { it.occupation == OccupationClass.SelfEmployed }.toListItem().onClick()
        idle()
        occupations.executePendingBindings()
        assertFalse(occupations.fab.isEnabled)
        viewModel.errorCount.value = 1 + BusinessDetails.Retail1.ordinal // the spinner's position (0 is its header)
        idle()
        occupations.executePendingBindings()
        assertTrue(occupations.fab.isEnabled)

        // Register: the agreement row enables the button, which saves at the server.
        val register = RegisterListBindingImpl(null, inflater.inflate(R.layout.fragment_register, null))
        host.setContentView(register.root)
        register.setViewModel(viewModel)
        register.lifecycleOwner = host
        register.executePendingBindings()
        // Submit stays off until the agreement row is ticked.
        assertFalse(register.submitButton.isEnabled)
        viewModel.getRegisterItem().value!!.toRowItem().onClick()
        idle()
        register.executePendingBindings()
        assertTrue(register.submitButton.isEnabled)
        register.submitButton.performClick()
        // The save runs asynchronously, so the test waits for the machine to reach Loaded before
        // it reads the server.
        machine.awaitState { it == TradingStatusState.Loaded }
        idle()

        val saved = bank.server.branchesAndLoans.tradingStatus.getValue(bank.customer)
        assertEquals(listOf(TradingPurpose.Loan.code), saved.purposes)
        assertEquals(OccupationClass.SelfEmployed.code, saved.occupation)
        // The business code stored is Retail1's, which shows the position set on errorCount was
        // mapped back past the header entry.
        assertEquals(BusinessDetails.Retail1.code, saved.businessDetails)
    }

    @Test
    fun theBusinessSpinnerRowBindsBeforeItsViewModelIsSet() {
        // The binding is built straight from the inflated row, with no view model and no lifecycle
        // owner.
        val row = SavingsSpinnerBinding(null, LayoutInflater.from(host).inflate(R.layout.item_self_employed_content, null))
        row.executePendingBindings()
        // Reading count shows the pending bindings ran without a view model and left the spinner
        // with an empty adapter, not none.
        assertEquals(0, row.spinner.adapter.count)
    }
}
