/*
 * Hosts the PIN entry step of the card application, bound to the view model it shares with the
 * activity. The next button runs a submit action. Pin events navigate up, next events finish the
 * activity with its exit transition, and occupation events mark occupation set before navigating
 * up. Dialog results go to onDialogResult by tag; only a positive press on the "javaClass" dialog
 * closes the activity.
 */
package jp.co.qualatro.rgra.feature.jalmera

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.dialog.CommonDialogFragment
import app.dialog.EventObserver
import app.dialog.autoCleared
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import app.jalmera.databinding.FragmentApplyJalmeRaCardEnterPinBinding

class ApplyJalmeRaCardEnterPinFragment :
        ApplyJalmeRaCardEnterPinFragmentBase(),
        CommonDialogFragment.CallbackProvider {
    private val viewModel: ApplyJalmeRaCardViewModel by activityViewModels()

    private var binding: FragmentApplyJalmeRaCardEnterPinBinding by autoCleared()

    companion object {
        // Gives code holding only this fragment access to its private, activity-scoped view model.
        fun viewModelOf(fragment: ApplyJalmeRaCardEnterPinFragment) = fragment.viewModel

        private fun onDialogResult(
            fragment: ApplyJalmeRaCardEnterPinFragment,
            `when`: Int,
            tag: String?,
        ) {
            when (tag) {
                "javaClass" -> {
                    // Negative or neutral presses on this dialog leave the screen open, as do all
                    // other tags.
                    if (`when` == DialogInterface.BUTTON_POSITIVE) {
                        val activity = fragment.requireActivity()
                        activity.runWithExitTransition {
                            activity.finish()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentApplyJalmeRaCardEnterPinBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Each click builds a new submit action wrapping this fragment and invokes it at once.
        binding.nextButton.setOnClickListener { EnterPinSubmitAction(this)(Unit) }
        return binding.root
    }

    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag -> onDialogResult(this, which, tag) }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        viewModel.pinNavigationEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                EnterPinNavigateUpAction(this)(Unit)
            }
        )

        viewModel.nextNavigationEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                // Does nothing if the fragment is already detached and activity is null.
                activity?.runWithExitTransition { activity?.finish() }
            }
        )

        viewModel.occupationNavigationEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                // Marks occupation set in the view model first, then navigates up.
                viewModel.onOccupationSet()
                EnterPinNavigateUpAction(this)(Unit)
            }
        )
    }
}
