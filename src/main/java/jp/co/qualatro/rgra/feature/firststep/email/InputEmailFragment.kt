/*
 * Shows the email entry dialog layout bound to the activity-scoped view model and opens the
 * keyboard on its email field once the view exists. The view model's clear-input event goes to a
 * navigator, and its proceed event goes to a navigate-up handler. Both are observed with the
 * view's lifecycle, so they detach when the view is destroyed.
 */
package jp.co.qualatro.rgra.feature.firststep.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.dialog.EventObserver
import app.dialog.ViewUtils
import app.dialog.autoCleared
import app.firststep.binding.InputEmailDialogBinding

class InputEmailFragment : InputEmailFragmentBase() {

    private var binding: InputEmailDialogBinding by autoCleared()
    private val viewModel: InputEmailViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return InputEmailDialogBinding.inflate(inflater, container, false).also {
            binding = it
            binding.setViewModel(viewModel)
            binding.lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This has to run in onViewCreated, because the binding is only assigned in onCreateView.
        val emailEditText = binding.emailEditText
        ViewUtils.showKeyboard(emailEditText)

        viewModel.clearInputEvent.observe(viewLifecycleOwner, EventObserver(InputEmailFragmentNavigator(this)))

        viewModel.proceedEvent.observe(
            viewLifecycleOwner,
            EventObserver(InputEmailNavigateUpHandler(this))
        )
    }

}
