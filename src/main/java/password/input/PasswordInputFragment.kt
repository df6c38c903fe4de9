/*
 * Shows the password field, binds it to InputViewModel and reports the outcome to the
 * activity-scoped WebViewComponentViewModel before removing itself. A submitted password is passed
 * to runPendingCallback as a JSON object, and a dismissal or back press passes "()". A complete
 * event has the router launch an activity for a result. RESULT_OK runs the callback with "()" and
 * closes the fragment, while code 1000 finishes the host activity.
 */
package password.input

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.dialog.EventObserver
import app.dialog.FragmentStateFactory
import app.dialog.ViewUtils
import javax.inject.Inject
import jp.co.qualatro.rgra.common.extension.runWithModalTransition
import jp.co.qualatro.rgra.webview.R
import jp.co.qualatro.rgra.webview.WebViewComponentViewModel
import jp.co.qualatro.rgra.webview.databinding.FragmentResonaAuthSecurityPasswordInputBinding
import navigation.Router
import org.json.JSONObject

class PasswordInputFragment : BaseInputFragment() {

    @Inject lateinit var router: Router

    private val viewModel by viewModels<InputViewModel>()

    private val webViewModel: WebViewComponentViewModel by activityViewModels()

    /**
     * The launcher is registered as a property initializer, so registration happens before the
     * fragment is created. Result codes other than RESULT_OK and 1000 do nothing and leave the
     * fragment open.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                webViewModel.runPendingCallback("()")
                closeFragment()
            }
            1000 -> requireActivity().finish()
        }
    }

    private var binding: FragmentResonaAuthSecurityPasswordInputBinding by FragmentStateFactory.autoCleared(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentResonaAuthSecurityPasswordInputBinding.inflate(inflater, container, false)
        // With the view lifecycle as owner, the layout observes the LiveData it binds and updates
        // as values change.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so the callback is removed with the view. A back press
        // becomes a dismissal instead of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.emitDismiss()
        }
        viewModel.completeEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                requireActivity().runWithModalTransition {
                    router.navigate(requireContext(), resultLauncher)
                }
            },
        )
        viewModel.submitEvents.observe(
            viewLifecycleOwner,
            EventObserver {
                when (it) {
                    is PasswordInputEvent.Success -> {
                        val password = it.password
                        // For example, password "Abcdefg1" produces the argument string
                        // ({"resona_auth_password":"Abcdefg1"}).
                        val result = mapOf("resona_auth_password" to password)
                        webViewModel.runPendingCallback("(${JSONObject(result)})")
                    }
                    is PasswordInputEvent.Dismissed -> {
                        webViewModel.runPendingCallback("()")
                    }
                }
                // The fragment closes after either outcome, once the callback has run.
                closeFragment()
            },
        )

        // The keyboard opens as soon as the view exists.
        ViewUtils.showKeyboard(binding.mygatePassword)
    }

    private fun closeFragment() {
        // The keyboard is hidden and focus cleared before removal.
        ViewUtils.hideKeyboard(this)
        requireView().clearFocus()
        requireActivity().supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.anm_right_to_left_for_fragment_enter_left,
                R.anim.anm_left_to_right_for_fragment_back_enter_right,
                R.anim.anm_right_to_left_for_fragment_back_exit_left,
                R.anim.anm_left_to_right_for_fragment_exit_right,
            )
            remove(this@PasswordInputFragment)
            // commit schedules the removal instead of running it immediately.
            commit()
        }
    }

    companion object
}
