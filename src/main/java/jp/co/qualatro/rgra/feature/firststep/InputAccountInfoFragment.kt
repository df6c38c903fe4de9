/*
 * Shows the account form bound to the activity-scoped FirstStepViewModel and reacts to its events.
 * Messages navigate, loading hides the keyboard and navigates up, startDemoLive routes onward, and
 * account validity updates the phone field's error. That error is cleared when editing starts and
 * recomputed when the field loses focus or the keyboard hides.
 */
package jp.co.qualatro.rgra.feature.firststep

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import app.firststep.binding.FirstStepFormBinding
import javax.inject.Inject
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout
import app.launcher.ActivityLauncher
import analysis2.findNavController
import app.dialog.EventObserver
import app.dialog.hideKeyboard
import app.dialog.showKeyboard

@AndroidEntryPoint
class InputAccountInfoFragment : BaseInputAccountInfoFragment() {
    private val viewModel: FirstStepViewModel by activityViewModels()
    @Inject lateinit var router: ActivityLauncher
    private lateinit var binding: FirstStepFormBinding

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FirstStepFormBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Lets binding expressions follow the view model's LiveData while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each observer uses viewLifecycleOwner, so it is removed with the view and added again
        // when the view is recreated.
        viewModel.messages.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(it)
        })
        viewModel.loading.observe(viewLifecycleOwner, EventObserver {
            hideKeyboard()
            NavigateUp(this).invoke(it)
        })
        viewModel.startDemoLive.observe(viewLifecycleOwner, EventObserver {
            RouteToNextScreen(this).invoke(it)
        })
        viewModel.canGoInputCustomerInfo.observe(viewLifecycleOwner, { valid ->
            onAccountValidated(valid)
        })

        binding.phoneEditText.showKeyboard()
        binding.phoneEditText.setOnFocusChangeListener { _, hasFocus -> updateAccountError(hasFocus) }
        binding.rootLayout.setListener(object : DetectableSoftKeyLayout.SoftKeyListener {
            override fun onSoftKeyVisibilityChanged(visible: Boolean) = onInputStateChanged(visible)
        })
    }

    private fun onInputStateChanged(isKeyboardShowing: Boolean) {
        updateAccountError(isKeyboardShowing)
    }

    private fun onAccountValidated(valid: Boolean) {
        // Only an 11-character account clears the error here, through the false branch, because 11
        // is outside 1..10.
        if (valid && viewModel.account.value?.length == 11) {
            updateAccountError(valid = false)
        }
    }

    /**
     * The argument is true when the field gains focus or the keyboard appears. The error is then
     * cleared only if the phone field holds focus.
     */
    private fun updateAccountError(valid: Boolean) {
        if (valid) {
            if (binding.phoneEditText.hasFocus()) {
                binding.phoneLayout.error = null
            }
        } else {
            // A null account leaves the current error untouched. For example, length 5 sets the
            // helper text as the error, while lengths 0 and 12 clear it.
            val length = viewModel.account.value?.length ?: return
            // An account shorter than 11 characters shows the layout's own message as the error
            binding.phoneLayout.error = if (length in 1..10) binding.phoneLayout.helperText else null
        }
    }

}
