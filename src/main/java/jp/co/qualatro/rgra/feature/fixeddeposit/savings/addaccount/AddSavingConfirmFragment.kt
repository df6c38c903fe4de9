/*
 * Runs the confirmation step of adding a savings account, bound to the activity-scoped
 * AddSavingAccountViewModel. onViewCreated turns the view model's one-shot LiveData events and two
 * flows into navigation, dialogs, snackbars and the progress dialog, all tied to the view
 * lifecycle. The dialog result callback maps dialog tags to view-model calls or to finishing the
 * activity. A back press does not close the activity; it posts a not-agreed fragment result and
 * navigates up.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import app.analytics2.EventTracker
import app.analytics2.ScreenTracker
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import app.databinding2.AddAccountBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.api.errors.BaseApiException
import app.api.errors.ExpiredRGRAAuthCodeException
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.util.TextCallback
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import kotlinx.coroutines.launch

class AddSavingConfirmFragment : AddSavingConfirmBaseFragment(),
    TextCallback,
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {

    /**
     * Created in onViewCreated, once the view exists.
     */
    internal lateinit var progressDialog: ProgressDialog

    private var binding by autoCleared<AddAccountBinding>()

    private val viewModel: AddSavingAccountViewModel by activityViewModels()

    @Inject
    lateinit var screenTracker: ScreenTracker

    @Inject
    lateinit var eventTracker: EventTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing this fragment as the owner means the callback only intercepts back while the
        // fragment is at least started; while it is active, back never reaches the activity's
        // default handling.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            closeWithResult(isAgreed = false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated into a local first so the view returned below is the same one stored in the
        // binding property.
        val binding = AddAccountBinding.inflate(inflater, container, false)
        this.binding = binding
        // The layout binds to the same activity-wide view model instance that the observers below
        // use.
        this.binding.setViewModel(viewModel)
        // Using the view's lifecycle rather than the fragment's stops data-binding updates once
        // the view is destroyed, even though the fragment may live on in the back stack.
        this.binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rebuilt for every new view, because it is tied to that view's lifecycle owner.
        progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, true, null)
        viewModel.termsNavigationEvent.observe(viewLifecycleOwner, EventObserver { unit ->
            val directions = AddSavingConfirmFragmentDirections
                .actionAddSavingConfirmFragmentToAddSavingTermsFragment()
            val destinationId = findNavController().currentDestination?.id
            // Only navigates while the confirm screen is still current. If a second event arrives
            // after navigation has already happened, navigate() would throw because the new
            // destination lacks this action.
            if (destinationId != R.id.addSavingConfirmFragment) {
                return@EventObserver
            }
            findNavController().navigate(directions)
        })

        viewModel.closeEvent.observe(viewLifecycleOwner, EventObserver {
            val context = requireContext()
            // A plain AlertDialog, not a CommonDialogFragment, so its buttons are handled here and
            // not in callback. OK finishes the activity without setting a result.
            AlertDialog.Builder(context)
                .setMessage(R.string.account_add_transaction_interruption_confirm)
                .setPositiveButton(R.string.ok) { _, _ ->
                    requireActivity().finish()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        })

        // Collected only while the view is at least started
        val planFlow = viewModel.savingPlanFlow
        // Captured once so the launched scope and the collector share the same view lifecycle.
        val planOwner = viewLifecycleOwner
        planOwner.lifecycleScope.launch {
            // The opened account's result shows the completion dialog, which finishes the screen.
            SavingConfirmResultCollector.collect(planOwner, planFlow, this@AddSavingConfirmFragment)
        }

        viewModel.snackbarMessageEvent.observe(viewLifecycleOwner, EventObserver {
            Snackbar.make(requireView(), it, Snackbar.LENGTH_SHORT).show()
        })

        val enabledFlow = viewModel.confirmEnabledFlow
        val enabledOwner = viewLifecycleOwner
        enabledOwner.lifecycleScope.launch {
            // The progress dialog is shown while the bank is asked (the terms lookup, the opening).
            SavingConfirmBusyCollector.collect(enabledOwner, enabledFlow, this@AddSavingConfirmFragment)
        }
        // A refused opening shows the bank's message.
        viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(SavingConfirmErrorHandler(this)))
    }

    /**
     * A new ResultCallback is returned on each access. Tags are matched as raw strings, so they
     * must equal the tags used when each dialog was shown; an unknown tag does nothing.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag ->
            when (tag) {
                "TAG_DIALOG_RETRYABLE",
                "TAG_DIALOG_MPP_RETRYABLE" -> viewModel.viewModelScope.launch { viewModel.proceed() }

                // The bank's refusal: the machine leaves its error, so the opening can be sent again
                // (as the initial-deposit step resolves its errors).
                "TAG_DIALOG_UNRETRYABLE" -> viewModel.viewModelScope.launch { viewModel.resolveError() }

                "tagDialogSuccessConfirmed",
                "TAG_DIALOG_MPP_UNRETRYABLE" -> {
                    requireActivity().finish()
                }

                "TAG_TRANSACTION_INTERRUPTION_CONFIRM" -> {
                    // Only the positive button closes the activity; any other button leaves the
                    // user on this screen.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        requireActivity().finish()
                    }
                }
            }
        }

    /**
     * The tag is ignored. This is the only path in this file that reports RESULT_OK; every other
     * finish here leaves the result unset.
     */
    override fun onResult(tag: String) {
        val activity = requireActivity()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * Every call in this file passes false, from the back press handler.
     */
    private fun closeWithResult(isAgreed: Boolean) {
        setFragmentResult(
            "KEY_FRAGMENT_RESULT_BACK_EVENT",
            bundleOf("KEY_BUNDLE_IS_AGREED" to isAgreed)
        )
        // The result is set before navigating up, so it is waiting for a listener at the previous
        // destination, which receives it once started.
        findNavController().navigateUp()
    }
}
