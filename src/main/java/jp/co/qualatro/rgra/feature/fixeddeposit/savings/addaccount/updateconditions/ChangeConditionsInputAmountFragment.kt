/*
 * Amount-input screen of the change-conditions flow. It fills a spinner through
 * AppStringSpinnerAdapter backed by the shared ChangeConditionsViewModel, binds the form to that
 * view model and sets the toolbar title. Once the view exists, it maps confirmEvents to
 * InputAmountCloseAction and dayPickerEvents to InputAmountSubmitAction. The soft keyboard is
 * opened on the amount field when the view is created and hidden before the view is destroyed.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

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
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AppStringSpinnerAdapter

class ChangeConditionsInputAmountFragment : Fragment() {

    private var adapter by autoCleared<AppStringSpinnerAdapter>()

    private val viewModel: ChangeConditionsViewModel by activityViewModels()
    private var binding by autoCleared<FragmentAddSavingInputAmountBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        adapter = AppStringSpinnerAdapter(
            context = requireContext(),
            resource = android.R.layout.simple_spinner_item,
            viewModel = viewModel,
        )
        binding = FragmentAddSavingInputAmountBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        // The spinner reads its entries through the adapter from the same view model that the
        // layout binds to.
        binding.spinner.adapter = adapter
        binding.toolbar.title = getString(R.string.term_with_interest_title)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This observer uses the view lifecycle as owner, so it stays active
        // until the view is destroyed.
        viewModel.confirmEvents.observe(viewLifecycleOwner, EventObserver(InputAmountCloseAction(this)))
        viewModel.dayPickerEvents.observe(viewLifecycleOwner, EventObserver(InputAmountSubmitAction(this)))
        ViewUtils.showKeyboard(binding.amountInput)
    }

    override fun onDestroyView() {
        // Called before super, so the keyboard opened in onViewCreated is closed while the view is
        // being torn down.
        ViewUtils.hideKeyboard(this)
        super.onDestroyView()
    }

}
