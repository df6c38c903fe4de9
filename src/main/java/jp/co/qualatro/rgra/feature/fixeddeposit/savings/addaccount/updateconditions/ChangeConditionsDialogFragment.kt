/*
 * Shows a two-button confirmation dialog for changing conditions and reports which button was
 * pressed. Each time the dialog is created, it logs a screen event and inflates the shared
 * two-button layout. The secondary button passes BUTTON_NEGATIVE and the primary passes
 * BUTTON_POSITIVE to dismissWithResult before the dialog closes.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

import app.analytics2.ScreenTracker
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import app.dialog.setOnViewClickAction
import javax.inject.Inject
import app.databinding2.TwoButtonBaseBinding

class ChangeConditionsDialogFragment : ConditionsFragmentBase() {
    @Inject
    lateinit var screenTracker: ScreenTracker

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        screenTracker.trackEvent(ChangeConditionsDialogFragment::class)
        val binding = TwoButtonBaseBinding.inflate(LayoutInflater.from(requireActivity()))!!
        val builder = AlertDialog.Builder(requireContext())

        binding.secondaryButton.setOnViewClickAction {
            dismissWithResult(DialogInterface.BUTTON_NEGATIVE)
            dismiss()
        }
        binding.primaryButton.setOnViewClickAction {
            dismissWithResult(DialogInterface.BUTTON_POSITIVE)
            dismiss()
        }
        val result = builder.setView(binding.root).create()
        // A tap outside the dialog never closes it, so an outside tap cannot close it without a
        // button code.
        result.setCanceledOnTouchOutside(false)
        return result
    }
}
