package jp.co.qualatro.rgra.feature.loanrepayment

import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.navigation2.FeatureNavigator
import java.time.Duration
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.AppStartRunner
import jp.co.qualatro.rgra.app.StartedServer
import jp.co.qualatro.rgra.app.startSignedIn
import loanrepaymentbinding.FragmentLoanRepaymentConfirmBinding
import loanrepaymentbinding.FragmentLoanRepaymentInputAmountBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.BranchAndLoanRoutes
import stubs.server.awaitMain
import stubs.server.tapOk

/**
 * Loan repayment as Home's loan card opens it (the router's link with the loan's account): amount, confirm, repaid at the
 * server; an amount the bank refuses can be changed and confirmed again.
 */
@RunWith(AppStartRunner::class)
class LoanRepaymentScreenTest {

    /** The binding of the step the screen shows, once it is [T]. */
    private inline fun <reified T : ViewDataBinding> LoanRepaymentActivity.step(): T {
        var binding: ViewDataBinding? = null
        awaitMain({ "no ${T::class.simpleName}" }, Duration.ofMillis(50)) {
            val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            binding = host.childFragmentManager.fragments.lastOrNull()?.view?.let { DataBindingUtil.getBinding(it) }
            binding is T
        }
        return binding as T
    }

    @Test
    fun aZeroAmountCannotGoOnAndTheConfirmedAmountIsRepaidAtTheServer() {
        val server = StartedServer.server
        val loan = BranchAndLoanRoutes.CardLoan("7654321", "カードローン", 500_000, 120_000)
        server.branchesAndLoans.cardLoans[server.customers.single()] = mutableListOf(loan)
        val splash = startSignedIn()
        FeatureNavigator().openLink(splash, loan.accountNo)
        val repayment = Robolectric.buildActivity(LoanRepaymentActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()

        val input = repayment.step<FragmentLoanRepaymentInputAmountBinding>()
        input.editTextAmount.setText("0")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(input.nextButton.isEnabled)
        fun confirm(amount: String) {
            repayment.step<FragmentLoanRepaymentInputAmountBinding>().run {
                editTextAmount.setText(amount)
                shadowOf(Looper.getMainLooper()).idle()
                assertTrue(nextButton.isEnabled)
                nextButton.performClick()
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) // and the click debounce
            val confirm = repayment.step<FragmentLoanRepaymentConfirmBinding>()
            assertEquals(amount, confirm.amountText.text.toString())
            confirm.confirmButton.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        // More than the loan's balance is refused with the bank's message and repays nothing; back on the
        // amount, a good one is repaid.
        confirm("200000")
        repayment.tapOk("TAG_DIALOG_UNRETRYABLE", "The repayment is more than the loan balance.")
        assertEquals(120_000L, loan.debt)
        repayment.step<FragmentLoanRepaymentConfirmBinding>().backButton.performClick()
        confirm("20000")
        awaitMain({ "debt stayed ${loan.debt}" }) { loan.debt == 100_000L }
    }
}
