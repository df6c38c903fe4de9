/*
 * Shows the address detail fields bound to UpdateAddressViewModel and turns that view model's
 * one-off events into screen actions. The view model comes from activityViewModels, so it is the
 * same instance that other fragments in the activity get. onCreateView inflates the binding and
 * attaches the view model. onViewCreated then routes back, dialog and confirmation events to
 * handler objects that receive this fragment. A dialog result with the expected tag and RESULT_OK
 * closes the activity behind an exit transition.
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding3.UpdateAddressFieldsBinding as FragmentEnterAddressDetailsBinding
import app.dialog.CommonDialogFragment
import app.dialog.EventObserver
import app.dialog.autoCleared
import jp.co.qualatro.rgra.common.extension.runWithExitTransition

@AndroidEntryPoint
class EnterAddressDetailsFragment
    : HiltEnterAddressDetailsFragment(), CommonDialogFragment.CallbackProvider {

    private val viewModel: UpdateAddressViewModel by activityViewModels()
    private var binding by autoCleared<FragmentEnterAddressDetailsBinding>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentEnterAddressDetailsBinding.inflate(inflater, container, false).also {
            binding = it
            // Using the view lifecycle lets LiveData in the layout update the views only while
            // this view exists.
            it.lifecycleOwner = viewLifecycleOwner
            it.setViewModel(viewModel)
        }.root

    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { requestCode, tag ->
            if (tag == "javaClass" && requestCode == Activity.RESULT_OK) {
                requireActivity().run {
                    runWithExitTransition(ActivityFinishAction(this))
                }
            }
        }

    // Observers are tied to viewLifecycleOwner, so a recreated view registers fresh ones without
    // keeping the old ones.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewModel) {
            navigateBackEvent.observe(
                viewLifecycleOwner,
                EventObserver(EnterAddressDetailsBackHandler(this@EnterAddressDetailsFragment))
            )
            showDialogEvent.observe(
                viewLifecycleOwner,
                EventObserver(EnterAddressDetailsNavigator(this@EnterAddressDetailsFragment))
            )
            confirmationEvent.observe(
                viewLifecycleOwner,
                EventObserver(EnterAddressDetailsNextHandler(this@EnterAddressDetailsFragment))
            )
        }
    }
}
