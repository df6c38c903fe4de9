/*
 * Shows the PIN entry form bound to the activity-scoped FirstStepViewModel and keeps one inline
 * error on the PIN field. Focus changes on the field, the soft keyboard opening or closing, and a
 * true isPinValid value all call updatePinError. Gaining focus or opening the keyboard clears the
 * error, and losing focus or closing it re-checks the PIN length. Messages, loading and
 * startDemoLive events are each handed to an action object.
 */
package jp.co.qualatro.rgra.feature.firststep

import analysis2.findNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.dialog.EventObserver
import app.dialog.ViewUtils
import app.firststep.binding.FirstStepFormBinding2
import app.launcher.ActivityLauncher
import javax.inject.Inject
import jp.co.qualatro.rgra.common.DetectableSoftKeyLayout

class InputPinFragment : BaseInputPinFragment() {
    @Inject
    lateinit var router: ActivityLauncher

    private val viewModel: FirstStepViewModel by activityViewModels()
    private lateinit var binding: FirstStepFormBinding2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FirstStepFormBinding2.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // True only when restored from saved state; passed on to the view model.
        val isRelaunch: Boolean = savedInstanceState != null
        viewModel.onPinFocusChanged(isRelaunch)
        viewModel.messages.observe(viewLifecycleOwner, EventObserver(SignUpErrorCodeDialogAction(findNavController())))
        viewModel.loading.observe(viewLifecycleOwner, EventObserver(InputPinBackAction(this)))
        viewModel.startDemoLive.observe(viewLifecycleOwner, EventObserver(InputPinRouteAction(this)))
        viewModel.isPinValid.observe(viewLifecycleOwner) { onValidationResultChanged(it) }

        ViewUtils.showKeyboard(binding.inputEdit)
        binding.inputEdit.setOnFocusChangeListener(this::onPinFocusChanged)
        binding.softKeyLayout.setListener(object : DetectableSoftKeyLayout.SoftKeyListener {
            override fun onSoftKeyVisibilityChanged(opened: Boolean) {
                this@InputPinFragment.updatePinError(opened)
            }
        })
    }

    private fun onPinFocusChanged(v: View, hasFocus: Boolean) {
        updatePinError(hasFocus)
    }

    /**
     * Only a true result re-checks the PIN; a false one keeps the current error.
     */
    private fun onValidationResultChanged(result: Boolean) {
        if (result) {
            updatePinError(false)
        }
    }

    // A PIN of one to three characters is shown as an error once the field loses focus.
    private fun updatePinError(hasFocus: Boolean) {
        if (hasFocus) {
            // The keyboard listener also calls this, so the field's own focus is checked before
            // its error is cleared.
            if (binding.inputEdit.hasFocus()) {
                binding.inputLayout.setError(null)
            }
        } else {
            // A null PIN leaves the error unchanged.
            val pin = viewModel.pin.value ?: return
            // For example, 12 sets the helper text as the error, while an empty PIN or 1234 clears
            // it.
            val inputLayoutError = if (pin.length in 1..3) {
                binding.inputLayout.helperText
            }
            else {
                null
            }
            binding.inputLayout.setError(inputLayoutError)
        }
    }
}
