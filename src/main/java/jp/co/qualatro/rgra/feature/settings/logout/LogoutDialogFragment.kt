/*
 * Builds the logout confirmation dialog from LogoutBinding, bound to the activity-scoped
 * LogoutViewModel so that its actions reach the activity's observers. Neither back presses nor
 * touches outside can dismiss it.
 */
package jp.co.qualatro.rgra.feature.settings.logout

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import app.analytics2.ScreenTracker
import app.selbetra.LogoutBinding
import javax.inject.Inject

class LogoutDialogFragment : LogoutFragmentBase() {
    @Inject lateinit var screenTracker: ScreenTracker
    private val viewModel: LogoutViewModel by activityViewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        screenTracker.trackEvent(LogoutDialogFragment::class)

        return AlertDialog.Builder(requireContext()).let {
            val binding = LogoutBinding.inflate(requireActivity().layoutInflater)
            binding.setViewModel(viewModel)
            it.setView(binding.root)
            it.setCancelable(false)
            val dialog = it.create().apply {
                setCanceledOnTouchOutside(false)
            }
            // DialogFragment applies its own isCancelable flag to the dialog, overriding the
            // builder's setting, so this flag must also be false.
            isCancelable = false
            dialog
        }
    }
}
