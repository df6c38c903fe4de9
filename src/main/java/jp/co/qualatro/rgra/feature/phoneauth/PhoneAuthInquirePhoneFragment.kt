/*
 * Shows the phone number inquiry step, sharing the activity-scoped PhoneAuthViewModel with the
 * other phone auth screens. A retry result calls the ViewModel's retry again, a close event
 * finishes the activity, and the finish signal returns RESULT_OK. Back presses go to the
 * ViewModel's dismiss. The dialog callback only acts on unretryable errors.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import app.dialog.CommonDialogFragment
import app.dialog.EventObserver
import app.dialog.autoCleared
import app.phoneauth.databinding.PhoneAuthButtonBinding

/******
* 電話番号照会画面
*****/
class PhoneAuthInquirePhoneFragment :
    PhoneAuthInquirePhoneBaseFragment(),
    CommonDialogFragment.CallbackProvider
{
    private val viewModel: PhoneAuthViewModel by activityViewModels()

    /** Viewのバインディング */
    private var binding by autoCleared<PhoneAuthButtonBinding>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PhoneAuthButtonBinding.inflate(inflater, container, false).also {
            binding = it
            binding.viewModel = viewModel
            binding.lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The event re-enters the ViewModel, so each retry result that is emitted triggers one
        // more retry call.
        viewModel.getRetryResult().observe(viewLifecycleOwner, EventObserver<Unit> { viewModel.retry() })
        viewModel.getCloseEvent().observe(viewLifecycleOwner, EventObserver<Unit> { requireActivity().finish() })
        viewModel.getFinishSignal().observe(viewLifecycleOwner, EventObserver<Unit> {
            requireActivity().apply {
                setResult(Activity.RESULT_OK)
                finish()
            }
        })
        // 戻る操作はViewModelに委ねる
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.dismiss()
        }
    }

    // The pressed button is ignored, and tags other than the two unretryable ones do nothing here.
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { _, tag ->
            when (tag) {
                "TAG_DIALOG_UNRETRYABLE",
                "TAG_DIALOG_MPP_UNRETRYABLE" -> requireActivity().apply {
                    // This is the same result code 2 that the PIN entry screen returns for
                    // unretryable errors.
                    setResult(2)
                    finish()
                }
            }
        }

}
