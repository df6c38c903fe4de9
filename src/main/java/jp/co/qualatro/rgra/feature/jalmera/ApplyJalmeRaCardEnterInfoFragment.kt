/*
 * Hosts the personal-information input step of the card application, bound to the view model it
 * shares with the activity. Surname and first-name fields are forced to upper case, and the next
 * button runs a confirm action. Pin events navigate up. Next events finish the activity, and
 * occupation events mark occupation as set before navigating up. Dialog results are routed by tag,
 * and only a positive press on the "javaClass" dialog closes the activity.
 */
package jp.co.qualatro.rgra.feature.jalmera

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.dialog.CommonDialogFragment
import app.dialog.EventObserver
import app.dialog.autoCleared
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import app.jalmera.databinding.FragmentApplyJalmeRaCardEnterInfoBinding

class ApplyJalmeRaCardEnterInfoFragment :
        ApplyJalmeRaCardEnterInfoFragmentBase(),
        CommonDialogFragment.CallbackProvider {
    private val viewModel: ApplyJalmeRaCardViewModel by activityViewModels()

    private var binding: FragmentApplyJalmeRaCardEnterInfoBinding by autoCleared()

    companion object {
        // Lets code that holds only the fragment reach its private, activity-scoped view model.
        fun viewModelOf(fragment: ApplyJalmeRaCardEnterInfoFragment) = fragment.viewModel

        private fun onDialogResult(
            fragment: ApplyJalmeRaCardEnterInfoFragment,
            `when`: Int,
            tag: String?,
        ) {
            // Only the "javaClass" tag acts; negative or neutral buttons and other tags are
            // ignored.
            when (tag) {
                "javaClass" -> {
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
        binding = FragmentApplyJalmeRaCardEnterInfoBinding.inflate(inflater, container, false)

        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        binding.textInputEdittextLastname.run {
            // Appends to the filters the layout already set rather than replacing them, so typed
            // "smith" becomes "SMITH".
            filters = filters.plus(InputFilter.AllCaps())
        }

        binding.textInputEdittextFirstname.run {
            filters = filters.plus(InputFilter.AllCaps())
        }

        // Each click builds a new action that wraps this fragment and runs it at once.
        binding.nextButton.setOnClickListener { EnterInfoConfirmAction(this)(Unit) }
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
                EnterInfoNavigateUpAction(this)(Unit)
            }
        )

        viewModel.nextNavigationEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                // activity is null once the fragment is detached; then neither the transition nor
                // finish runs.
                activity?.runWithExitTransition { activity?.finish() }
            }
        )

        viewModel.occupationNavigationEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                // The view model is updated before the navigation action runs.
                viewModel.onOccupationSet()
                EnterInfoNavigateUpAction(this)(Unit)
            }
        )
    }
}
