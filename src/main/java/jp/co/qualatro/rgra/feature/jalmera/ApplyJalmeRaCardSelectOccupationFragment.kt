/*
 * Shows the occupation-selection step of the card application: a spinner with its adapter and a
 * Next button. Both are driven by an ApplyJalmeRaCardViewModel scoped to the activity and shared
 * with the other steps. Back presses and Next clicks go to the view model or to
 * SelectOccupationNextAction. The view model's navigation events, observed from onViewCreated,
 * move on to PIN authentication, the confirm screen or the free-text occupation input. A dialog
 * result tagged "javaClass" with the positive button closes the activity.
 */
package jp.co.qualatro.rgra.feature.jalmera

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.databinding.OnRebindCallback
import androidx.fragment.app.activityViewModels
import app.dialog.CommonDialogFragment
import app.dialog.EventObserver
import app.dialog.FragmentStateFactory
import app.dialog.autoCleared
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator
import app.jalmera.databinding.ApplyJalmeRaCardBinding as FragmentApplyJalmeRaCardSelectOccupationBinding
import analysis2.findNavController

class ApplyJalmeRaCardSelectOccupationFragment :
    ApplyJalmeRaCardSelectOccupationFragmentBase(),
    CommonDialogFragment.CallbackProvider {
    /**
     * activityViewModels hands every fragment of the host activity the same instance, so state set
     * here outlives this screen.
     */
    private val viewModel: ApplyJalmeRaCardViewModel by activityViewModels()

    private var binding: FragmentApplyJalmeRaCardSelectOccupationBinding by autoCleared()

    private var adapter: OccupationSpinnerAdapter by autoCleared()

    companion object {
        // Lets code that holds only the fragment reach its private view model.
        fun viewModelOf(fragment: ApplyJalmeRaCardSelectOccupationFragment) = fragment.viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with the fragment as owner, so the callback is active only while the fragment
        // is started and is removed when it is destroyed. Back then asks for PIN navigation
        // instead of popping the screen.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            viewModel.requestPinNavigation()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Recreated with every new view, using the platform's simple dropdown row layout.
        adapter = OccupationSpinnerAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            viewModel
        )
        binding = FragmentApplyJalmeRaCardSelectOccupationBinding.inflate(inflater, container, false).apply {
            viewModel = this@ApplyJalmeRaCardSelectOccupationFragment.viewModel
            // With viewLifecycleOwner, the LiveData-backed bindings stop when the view is
            // destroyed, not when the fragment is.
            lifecycleOwner = viewLifecycleOwner
        }
        binding.cardTypeSpinner.adapter = adapter
        // The binding turns Next on with canSubmit; after each of its passes Next stays off while no occupation is chosen.
        binding.addOnRebindCallback(object : OnRebindCallback<FragmentApplyJalmeRaCardSelectOccupationBinding>() {
            override fun onBound(binding: FragmentApplyJalmeRaCardSelectOccupationBinding) {
                binding.nextButton.isEnabled = viewModel.canSubmit.value == true && viewModel.hasOccupation
            }
        })
        // Runs the pending binding pass now, so the rebind callback has already set Next's enabled
        // state before the view is returned.
        binding.executePendingBindings()
        // A new SelectOccupationNextAction is built on each click and invoked with Unit.
        binding.nextButton.setOnClickListener { SelectOccupationNextAction(this)(Unit) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            pinNavigationEvents.observe(viewLifecycleOwner, EventObserver {
                FragmentStateFactory.navigateToPinAuth(
                    this@ApplyJalmeRaCardSelectOccupationFragment,
                    it
                )
            })
            // Next leads to the confirm screen through a global action.
            nextNavigationEvents.observe(viewLifecycleOwner, EventObserver {
                BorrowingNavigator.navigateTo(
                    R.id.action_global_to_apply_visa_debit_confirm,
                    findNavController()
                )
            })
            occupationNavigationEvents.observe(viewLifecycleOwner, EventObserver {
                BorrowingNavigator.navigateTo(
                    R.id.applyJalmeRaCardInputOccupationFragment,
                    findNavController()
                )
            })

            // Swaps which spinner is shown: spinner2 when the value is true, spinner1 otherwise,
            // so after each emission exactly one of them is visible.
            showOtherOccupation.observe(viewLifecycleOwner, { visible ->
                binding.spinner1.isVisible = visible.not()
                binding.spinner2.isVisible = visible
            })
        }
    }

    override val callback: CommonDialogFragment.ResultCallback
        get() = object : CommonDialogFragment.ResultCallback {
            override fun onResult(resultCode: Int, tag: String?) {
                // Only the "javaClass" tag is handled; results from dialogs with any other tag or
                // a null tag are ignored.
                when (tag) {
                    "javaClass" -> {
                        onCloseDialogResult(resultCode)
                    }
                    else -> {
                        // no op
                    }
                }
            }

            private fun onCloseDialogResult(resultCode: Int) {
                when (resultCode) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        val activity = requireActivity()
                        // Finishing is passed as a block to runWithExitTransition rather than
                        // called directly.
                        activity.runWithExitTransition {
                            activity.finish()
                        }
                    }
                    else -> {
                        // no op
                    }
                }
            }
        }
}
