/*
 * Hosts the input step: an account spinner and an interest list for the selected term, both fed by
 * the activity-scoped view model. onCreate registers a fragment-result listener, so an agreement
 * result can start onAgreed in the view model. onViewCreated wires the observers, one-shot events
 * and back-press handling. Spinner selections go to selectAccount, the list is redrawn from
 * selectedTermDetail, and navigationEvent moves on to the confirmation destination. A back press
 * and cancelEvent both lead to the interruption dialog tagged
 * TAG_TRANSACTION_INTERRUPTION_CONFIRM.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.dialog.EventObserver
import app.dialog.autoCleared
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import app.databinding2.FixedDepositAddBinding as FragmentFixedDepositAddBinding
import app.fixeddeposit.term.InterestListAdapter as FixedDepositAddTermAdapter
import jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add.spinner.FixedDepositAddSpinnerAdapter
import kotlinx.coroutines.launch
import app.async2.observeOnce
import app.dialog.CommonDialogFragment

class FixedDepositAddFragment :
    FixedDepositAddFragmentBase() {

    private val viewModel: FixedDepositAddViewModel by activityViewModels()

    internal var binding: FragmentFixedDepositAddBinding by autoCleared()

    private var adapter: FixedDepositAddTermAdapter by autoCleared()

    private var spinnerAdapter: FixedDepositAddSpinnerAdapter by autoCleared()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered on the fragment, not the view, so it survives view
        // recreation. A missing KEY_BUNDLE_IS_AGREED reads as false, and nothing happens in that
        // case.
        setFragmentResultListener("KEY_FRAGMENT_RESULT_BACK_EVENT") { _, bundle ->
            if (bundle.getBoolean("KEY_BUNDLE_IS_AGREED")) {
                viewModel.viewModelScope.launch { viewModel.onAgreed() }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        adapter = FixedDepositAddTermAdapter(viewModel)
        spinnerAdapter = FixedDepositAddSpinnerAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            viewModel
        )
        binding = FragmentFixedDepositAddBinding.inflate(inflater, container, false).apply {
            setViewModel(viewModel)
            lifecycleOwner = viewLifecycleOwner
            this.list.adapter = adapter
            // Removing the item animator makes each renderInterests update redraw without item
            // animations.
            this.list.itemAnimator = null

            spinner.adapter = spinnerAdapter
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.messageResId.observe(
            viewLifecycleOwner,
            EventObserver(AddIndexHandler(this))
        )
        viewModel.cancelEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                CommonDialogFragment.showInLifecycle(
                    this,
                    title = getString(R.string.interruption_dialog_title),
                    message = getString(R.string.interruption_dialog_msg),
                    negativeLabel = R.string.close_dialog,
                    positiveLabel = R.string.interruption_dialog_btn,
                    tag = "TAG_TRANSACTION_INTERRUPTION_CONFIRM"
                )
            }
        )
        // Sets the spinner's position from the view model's selected index through observeOnce
        // rather than a lasting observer.
        viewModel.selectedTermIndex.observeOnce(
            viewLifecycleOwner,
            {
                binding.spinner.setSelection(it)
            }
        )

        // 選択口座の監視を有効に保つ
        viewModel.selectedTerm.observe(
            viewLifecycleOwner,
            { }
        )

        viewModel.selectedTermDetail.observe(
            viewLifecycleOwner,
            { adapter.renderInterests(it) }
        )

        // The spinner's entries are refilled whenever the account list changes.
        viewModel.accounts.observe(
            viewLifecycleOwner,
            {
                spinnerAdapter.populate()
            }
        )
        viewModel.navigationEvent.observe(
            viewLifecycleOwner,
            EventObserver {
                findNavController().navigate(FixedDepositAddFragmentDirections.actionToConfirmation())
            }
        )

        // Back presses do not pop the screen. They go to onCancelClicked, and the callback is
        // removed together with the view lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onCancelClicked()
        }

        // The adapter is filled once right away, before the listener is attached, in addition to
        // the accounts observer above.
        spinnerAdapter.populate()
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The spinner position is passed as-is to selectAccount. A Spinner also reports
                // its initial selection through onItemSelected after layout, so this can run
                // without any user touch.
                viewModel.selectAccount(position)
            }
        }
    }

    /**
     * Only delegates to super. The autoCleared properties need no manual release here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
