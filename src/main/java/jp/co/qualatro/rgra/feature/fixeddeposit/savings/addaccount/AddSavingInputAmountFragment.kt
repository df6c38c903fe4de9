/*
 * Shows the amount form with a spinner, backed by the same activity-scoped
 * AddSavingAccountViewModel as the other add-account screens. The adapter and binding are
 * autoCleared, so they exist only while the view does. Events from the view model either go to a
 * selection handler or end the flow, and the keyboard opens on the amount field and hides on
 * pause.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.dialog.EventObserver
import app.dialog.ViewUtils
import app.dialog.autoCleared
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import app.databinding2.SavingsAccountFormBinding as FragmentAddSavingInputAmountBinding

class AddSavingInputAmountFragment : Fragment() {
    private val viewModel: AddSavingAccountViewModel by activityViewModels()

    private var adapter by autoCleared<AppStringSpinnerAdapter>()
    private var binding by autoCleared<FragmentAddSavingInputAmountBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The adapter is created before the binding so that it can be attached to the spinner
        // below, and it receives the view model so it can read and write state through it.
        adapter = AppStringSpinnerAdapter(requireContext(), android.R.layout.simple_spinner_item, viewModel)
        binding = FragmentAddSavingInputAmountBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.spinner.adapter = adapter
        // The title is set in code rather than by the binding, so it is applied on every view
        // creation.
        binding.toolbar.title = getString(R.string.deposit_initial_deposit_amount_title)
        return binding.getRoot()
    }

    override fun onPause() {
        // Hides the keyboard opened on amountInput before the fragment is paused.
        ViewUtils.hideKeyboard(this)
        super.onPause()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The event carries the navigation action to the initial deposit screen.
        viewModel.snackbarMessageEvent.observe(
            viewLifecycleOwner,
            EventObserver(AddSavingInputAmountSelectedHandler(this)),
        )
        // Unlike the initial deposit screen, a close event here finishes the activity at once,
        // with no confirmation dialog.
        viewModel.closeEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                requireActivity().finish()
            },
        )
        ViewUtils.showKeyboard(binding.amountInput)
    }
}
