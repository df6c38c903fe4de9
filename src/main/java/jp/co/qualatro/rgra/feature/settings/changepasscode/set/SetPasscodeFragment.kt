/*
 * Shows the screen for typing a new passcode, binds the layout to SetPasscodeViewModel, and picks
 * its title from the "keyRetry" argument. When the view model reports four characters, the
 * fragment opens a child dialog and passes itself as the TextCallback. Its onResult then sends the
 * typed text to the confirm screen under "keyPasscode". A separate result event from the view
 * model closes the whole activity.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.set

import app.dialog2.ChildDialogs
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.dialog.EventObserver
import app.dialog.autoCleared
import jp.co.qualatro.rgra.common.util.TextCallback
import jp.co.qualatro.rgra.feature.settings.R
import app.selbetra.ChangePasscodeBinding as FragmentChangePasscodeBinding

class SetPasscodeFragment : SetPasscodeFragmentBase(), TextCallback {

    private val viewModel: SetPasscodeViewModel by viewModels()

    private var binding: FragmentChangePasscodeBinding by autoCleared()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChangePasscodeBinding.inflate(inflater, container, false).apply {
            viewModel = this@SetPasscodeFragment.viewModel
            // Lets the binding observe the view model's LiveData, so bound values refresh in the
            // layout.
            lifecycleOwner = viewLifecycleOwner

            // A missing argument bundle or key counts as false, which gives the new-passcode
            // title.
            val retry = arguments?.getBoolean("keyRetry") ?: false
            titleText.setText(getString(if (retry) R.string.change_passcode_input_retry_title else R.string.change_passcode_input_new))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.resultEvents.observe(viewLifecycleOwner, EventObserver {
            requireActivity().finish()
        })

        viewModel.passcodeState.observe(viewLifecycleOwner, EventObserver {
            // Runs for each four-character value and passes this fragment, which implements
            // TextCallback.
            ChildDialogs.show(childFragmentManager, this)
        })
    }

    // Passes the entered passcode on to the next screen.
    override fun onResult(tag: String) {
        val navController = findNavController()
        val args = Bundle()
        // Throws if the text is null; for "1234" the confirm screen receives keyPasscode = "1234".
        args.putString("keyPasscode", requireNotNull(viewModel.passcodeText.value))
        navController.navigate(R.id.action_set_passcode_to_confirm_passcode, args, null)
    }
}
