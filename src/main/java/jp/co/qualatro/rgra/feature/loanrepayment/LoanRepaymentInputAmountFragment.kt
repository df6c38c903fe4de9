/*
 * Shows the repayment amount entry screen with its layout bound to the activity-scoped
 * LoanRepaymentViewModel, the same instance the confirm fragment uses. Close events finish the
 * flow and back events navigate to borrowing, each handled through an action object given this
 * fragment, and the keyboard opens on the amount field.
 */
package jp.co.qualatro.rgra.feature.loanrepayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import loanrepaymentbinding.FragmentLoanRepaymentInputAmountBinding
import app.dialog.EventObserver
import app.dialog.ViewUtils
import app.dialog.autoCleared

@AndroidEntryPoint
class LoanRepaymentInputAmountFragment : LoanRepaymentInputAmountFragmentBase() {

    private var binding by autoCleared<FragmentLoanRepaymentInputAmountBinding>()
    private val viewModel: LoanRepaymentViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding must be set before it is read in onViewCreated; autoCleared clears it when the
        // view is destroyed.
        binding = FragmentLoanRepaymentInputAmountBinding.inflate(
            inflater,
            container,
            false,
        ).apply {
            viewModel = this@LoanRepaymentInputAmountFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.getCloseEvent().observe(
            viewLifecycleOwner,
            EventObserver(FinishInputAmountAction(this)),
        )
        viewModel.getBackEvent().observe(
            viewLifecycleOwner,
            EventObserver(NavigateToBorrowingAction(this)),
        )
        // Done in onViewCreated, once editTextAmount has been inflated.
        ViewUtils.showKeyboard(binding.editTextAmount)
    }
}
