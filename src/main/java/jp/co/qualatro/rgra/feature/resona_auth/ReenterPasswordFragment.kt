/*
 * Shows the screen for entering the password again, sharing the activity-scoped
 * ResonaAuthViewModel with the rest of this flow. The layout is bound in onCreateView.
 * onViewCreated creates the progress dialog, routes the navigation, loading, state, finish and
 * error streams to handlers built with this fragment, and opens the keyboard. The fragment also
 * takes over the system back button, and its dialog callback either retries or closes the activity
 * through a dismiss action.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import binding.FragmentReenterPasswordBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.dialog.showKeyboard

class ReenterPasswordFragment : BaseReenterPasswordFragment(), CommonDialogFragment.CallbackProvider, ErrorDisplay {
  /**
   * Internal rather than private, so other classes in this module can reach the shared ViewModel.
   */
  internal val viewModel: ResonaAuthViewModel by activityViewModels()
  private var binding: FragmentReenterPasswordBinding by autoCleared()

  private lateinit var progressDialog: ProgressDialog

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered with this fragment as the lifecycle owner, so it intercepts back only while the
    // fragment is started and is removed when the fragment is destroyed. A back press then calls
    // cancel and close on the ViewModel, in that order, instead of the default back handling.
    requireActivity().onBackPressedDispatcher.addCallback(this) {
      viewModel.onClickCancel()
      viewModel.onClickClose()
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
    progressDialog = ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null)
    viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver(ReenterPasswordNavigationHandler(this)))

    viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
      if (isLoading) progressDialog.show() else progressDialog.dismiss()
    }

    viewModel.stateEvent.observe(viewLifecycleOwner, EventObserver(ReenterPasswordSubmitAction(this)))

    viewModel.finishEvent.observe(viewLifecycleOwner, EventObserver(ReenterPasswordFinishAction(this)))

    viewModel.errorEvent.observe(viewLifecycleOwner, EventObserver(ReenterPasswordThrowableHandler(this)))

    binding.passwordTextInputEdittext.showKeyboard()
  }

  override val callback: CommonDialogFragment.ResultCallback
    get() = CommonDialogFragment.ResultCallback { _, tag ->
      when (tag) {
        "TAG_DIALOG_RETRYABLE", "TAG_DIALOG_MPP_RETRYABLE" -> viewModel.onClickRetry()
        "TAG_DIALOG_MPP_UNRETRYABLE" -> {
          val activity = requireActivity()
          activity.runWithExitTransition(ReenterPasswordDismissAction(activity))
        }
      }
    }
}
