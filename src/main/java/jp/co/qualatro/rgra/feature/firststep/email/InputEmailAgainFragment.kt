/*
 * Shows the email input layout bound to the view model shared with the host activity, so every
 * screen in that activity sees the same input. Once the view exists, it opens the keyboard on the
 * email field. It also passes the view model's result and proceed events to two handlers built
 * around this fragment.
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
import app.firststep.binding.InputEmailFragmentBinding

class InputEmailAgainFragment : InputEmailAgainFragmentBase() {

    private var binding: InputEmailFragmentBinding by autoCleared()
    private val viewModel: InputEmailViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return InputEmailFragmentBinding.inflate(inflater, container, false).also {
            binding = it
            binding.setViewModel(viewModel)
            // Lets LiveData bound in the layout follow the view's lifecycle rather than the
            // fragment's, so the layout stops updating once the view is destroyed.
            binding.lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val emailEditText = binding.emailEditText
        ViewUtils.showKeyboard(emailEditText)

        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicates.
        viewModel.resultEvent.observe(
            viewLifecycleOwner,
            EventObserver(InputEmailAgainResultHandler(this))
        )

        viewModel.proceedEvent.observe(
            viewLifecycleOwner,
            EventObserver(InputEmailAgainNavigateUpHandler(this))
        )
    }

}
