package jp.co.qualatro.rgra.feature.loanrepayment

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import app.authflow.AuthFlowFactory
import app.di.modules.SimpleFactory
import app.fixeddeposit.LanroTroApiImpl
import app.ktor.plugins.StandInBank
import app.lanrotro.LanroTroState
import app.lanrotro.LanroTroStore
import app.lanrotro.createLanroTroStore
import app.repository3.EmergencyErrorRepositoryImpl
import app.repository3.LanroTroRepositoryImpl
import dao.EmergencyErrorDaoImpl
import env.Env
import java.lang.reflect.Proxy
import loanrepaymentbinding.FragmentLoanRepaymentConfirmBinding
import loanrepaymentbinding.FragmentLoanRepaymentInputAmountBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BranchAndLoanRoutes
import stubs.server.awaitMain
import stubs.server.signIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoanRepaymentTest {

    private val bank = StandInBank().signIn()
    private val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    @After
    fun tearDown() = bank.close()

    private inline fun <reified T> unreached(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("unexpected call ${T::class.java.simpleName}.${method.name}")
        } as T

    @Test
    fun aZeroAmountCannotGoOnAndTheConfirmedAmountIsRepaidAtTheServer() {
        val loan = BranchAndLoanRoutes.CardLoan("7654321", "カードローン", 500_000, 120_000)
        bank.server.branchesAndLoans.cardLoans[bank.customer] = mutableListOf(loan)
        val store = createLanroTroStore(LanroTroRepositoryImpl(LanroTroApiImpl(bank.client, bank.config)))
        val viewModel = LoanRepaymentViewModel(
            AuthFlowFactory.create(unreached(), unreached(), unreached(), unreached(), EmergencyErrorRepositoryImpl(EmergencyErrorDaoImpl(RuntimeEnvironment.getApplication())), Env("ExampleBank", "Prod", "app", "1.0.0", "common", "/", "auth", "/")),
            object : SimpleFactory<LanroTroStore> {
                override fun create(arg: String) = store
            },
            SavedStateHandle(mapOf("keyAccountNo" to "7654321")),
        )
        val input = FragmentLoanRepaymentInputAmountBinding.inflate(LayoutInflater.from(host), null, false)
        input.setViewModel(viewModel)
        input.lifecycleOwner = host

        input.editTextAmount.setText("0")
        shadowOf(Looper.getMainLooper()).idle()
        input.executePendingBindings()
        assertFalse(input.nextButton.isEnabled)
        input.editTextAmount.setText("20000")
        shadowOf(Looper.getMainLooper()).idle()
        input.executePendingBindings()
        assertTrue(input.nextButton.isEnabled)

        val confirm = FragmentLoanRepaymentConfirmBinding.inflate(LayoutInflater.from(host), null, false)
        confirm.setViewModel(viewModel)
        confirm.lifecycleOwner = host
        confirm.executePendingBindings()
        assertEquals("20000", confirm.amountText.text.toString())
        val balance = bank.customer.balance
        confirm.confirmButton.performClick()
        awaitMain { store.state == LanroTroState.Loaded }
        assertEquals(100_000, loan.debt)
        assertEquals(balance - 20_000, bank.customer.balance)
    }
}
