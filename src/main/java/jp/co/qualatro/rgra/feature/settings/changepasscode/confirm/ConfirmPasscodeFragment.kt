/*
 * Shows the passcode entry layout with a confirmation title and binds it to
 * ConfirmPasscodeViewModel, whose four event streams are each routed to an action object once the
 * view exists. When the entry dialog reports back through onResult, the typed passcode is checked
 * against the one passed in under "keyPasscode". A match asks the view model to save it, and a
 * mismatch sends the user back to the change screen. Unretryable MPP errors raise a tagged OK
 * dialog, and callback finishes the activity when that dialog answers.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode.confirm

import analysis2.findNavController
import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import app.api.errors.RetryableException
import app.api.errors.UnretryableMppException
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.haptics.vibrateOneShot
import util.getErrorMsgCode
import util.getErrorString
import util.getErrorTitleCode
import jp.co.qualatro.rgra.common.util.TextCallback
import jp.co.qualatro.rgra.feature.settings.R
import app.selbetra.ChangePasscodeBinding as FragmentChangePasscodeBinding

/**
 * パスコードの確認画面(確認用)を制御するFragment
 */
class ConfirmPasscodeFragment : ConfirmPasscodeFragmentBase(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay,
    TextCallback {

    private var binding: FragmentChangePasscodeBinding by autoCleared()

    private val viewModel: ConfirmPasscodeViewModel by viewModels()

    /**
     * Resolved on first use through requireContext, so it must not be touched before the fragment
     * is attached.
     */
    private val vibrator: Vibrator by lazy {
        requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChangePasscodeBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Tied to the view lifecycle so LiveData bindings stop when the view is destroyed while
        // the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.titleText.text = getString(R.string.change_passcode_confirm_passcode)
        return binding.root
    }

    override fun LifecycleOwner.showMppUnretryable(
        context: Context,
        throwable: UnretryableMppException
    ) {
        // Title and message are looked up from the error's codes; the tag is what callback matches
        // before closing the screen.
        CommonDialogFragment.showInLifecycle(
            this,
            getErrorString(requireContext(), getErrorTitleCode(throwable.error)),
            getErrorString(requireContext(), getErrorMsgCode(throwable.error)),
            positiveLabel = R.string.ok,
            tag = "mppUnretryableDialogTag"
        )
    }

    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { _, tag ->
            // Any button of the unretryable-error dialog finishes the screen.
            if (tag == "mppUnretryableDialogTag") requireActivity().finish()
        }

    /**
     * Reached only from the dialog shown once four digits are in (a TextCallback); error dialogs
     * answer through callback.
     */
    override fun onResult(tag: String) {
        val compareText = requireArguments().getString("keyPasscode")
        // requireNotNull throws if the field holds null, and a missing "keyPasscode" argument
        // compares as null and so takes the mismatch path. For example, typing "1234" against
        // "1234" saves, while typing "1234" against "1235" vibrates for 100 ms and navigates back
        // with keyRetry set to true.
        if (requireNotNull(viewModel.passcodeText.value) == compareText) {
            viewModel.saveNewPasscode()
        } else {
            vibrator.vibrateOneShot(100L)
            findNavController().navigate(
                R.id.action_confirmPasscodeFragment_to_changePasscode,
                Bundle().apply { putBoolean("keyRetry", true) }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each observer uses viewLifecycleOwner, so observation ends with the view and starts
        // again when the view is recreated.
        viewModel.finishEvent.observe(
            viewLifecycleOwner,
            EventObserver(FinishOnSuccessAction(this))
        )
        viewModel.errorEvent.observe(
            viewLifecycleOwner,
            EventObserver(ShowErrorAction(fragment = this))
        )
        viewModel.passcodeReady.observe(
            viewLifecycleOwner,
            EventObserver(ShowChildDialogAction(this))
        )
        viewModel.successEvent.observe(
            viewLifecycleOwner,
            EventObserver(FinishOnCompleteAction(this))
        )
    }

    override fun logRetryable(throwable: RetryableException) {
        // この画面では処理しない
    }
}
