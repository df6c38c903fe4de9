package jp.co.qualatro.rgra.feature.resona_auth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import errors.ApiException
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.resona_auth.databinding.FragmentReenterPasswordBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import ui.focusAndShowKeyboard

class ReenterPasswordFragment : HousingLoan(), CommonDialogFragment.CallbackProvider, ErrorDisplay {
  private val viewModel: ResonaAuthViewModel by activityViewModels()
  private var binding: FragmentReenterPasswordBinding by autoCleared()

  private val progressDialog by lazy { ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null) }

  /**
   * Registered in onCreate, so it happens once per fragment instance rather than once per view.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Passing this ties the callback to the fragment lifecycle: it only intercepts back while the
    // fragment is started, and it is removed on destroy. Back cancels first, then calls finish on
    // the view model, instead of the default back handling.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
      viewModel.cancel()
      viewModel.finish()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return FragmentReenterPasswordBinding.inflate(inflater, container, false).also { binding ->
      this.binding = binding
      binding.viewModel = viewModel
      binding.lifecycleOwner = viewLifecycleOwner
    }.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(ReenterPasswordErrorCodeHandler(this)))

    viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
      if (isLoading) progressDialog.show() else progressDialog.dismiss()
    }

    viewModel.actionEvent.observe(viewLifecycleOwner, EventObserver(ReenterPasswordSubmitAction(this)))

    viewModel.dismissEvent.observe(viewLifecycleOwner, EventObserver(ReenterPasswordFinishAction(this)))

    viewModel.throwableEvent.observe(viewLifecycleOwner, EventObserver(ReenterPasswordThrowableHandler(this)))

    focusAndShowKeyboard(binding.passwordTextInputEdittext)
  }

  // Shows the error with the fragment's own context instead of the one passed in
  override fun LifecycleOwner.showApiErrorDialog(context: Context, throwable: ApiException) {
    super.showApiErrorDialog(requireContext(), throwable)
  }

  /**
   * Same tag mapping as the email screen: retryable tags retry, and the unretryable tag runs
   * ReenterPasswordDismissAction after the exit transition. Other tags are ignored.
   */
  override fun getCallback(): CommonDialogFragment.ResultCallback {
    return CommonDialogFragment.ResultCallback { _, tag ->
      when (tag) {
        "TAG_DIALOG_RETRYABLE", "TAG_DIALOG_MPP_RETRYABLE" -> viewModel.retry()
        "TAG_DIALOG_MPP_UNRETRYABLE" -> {
          // Captured before the transition because requireActivity throws once the fragment is
          // detached.
          val activity = requireActivity()
          activity.runWithExitTransition(ReenterPasswordDismissAction(activity))
        }
      }
    }
  }
}
