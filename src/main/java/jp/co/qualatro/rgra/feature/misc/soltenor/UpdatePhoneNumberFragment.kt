/*
 * Drives the phone-number update flow from the activity-scoped UpdatePhoneNumberViewModel. Its
 * loading state shows or hides a progress dialog. Its availability either starts an external
 * screen through the injected router or moves to the unavailable screen. A result from that
 * screen, whether it arrives through resultLauncher or through viewModel.result, goes to
 * onActivityResult: RESULT_OK continues to the personal-info confirmation container, and any other
 * code finishes the activity. Dialog button results return through callback to onDialogResult,
 * which picks the action by tag. The progress dialog must exist before the observers start.
 */
package jp.co.qualatro.rgra.feature.misc.soltenor

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.autoCleared
import dagger.hilt.android.AndroidEntryPoint
import app.api.errors.RetryableException
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition
import jp.co.qualatro.rgra.feature.borrowing.BorrowingNavigator

/**
 * 電話番号変更フラグメント
 */
@AndroidEntryPoint
class UpdatePhoneNumberFragment : BaseUpdatePhoneNumberFragment(), ErrorDisplay, CommonDialogFragment.CallbackProvider {

    /**
     * 電話番号変更 [ViewModel] のインスタンス
     */
    private val viewModel: UpdatePhoneNumberViewModel by activityViewModels()

    /**
     * 進捗状況を表示する [ProgressDialog] のインスタンス
     */
    private var progress by autoCleared<ProgressDialog>()

    /**
     * 画面遷移を行う [PhoneNumberRouter] のインスタンス
     */
    @Inject
    lateinit var router: PhoneNumberRouter

    /**
     * 遷移先画面の結果を処理するランチャー
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onActivityResult
    )

    /**
     * 画面遷移の結果リスナー
     */
    private fun onActivityResult(result: ActivityResult) = if (result.resultCode == Activity.RESULT_OK) {
        // Only RESULT_OK continues the flow; for example, RESULT_CANCELED takes the else branch.
        BorrowingNavigator.navigateTo(
            R.id.confirm_personal_info_first_container,
            findNavController()
        )
    } else {
        // Any non-OK code ends the whole activity, not just this fragment.
        finishScreen()
    }

    /**
     * A retryable error is shown as a dialog by the base class; the button pressed comes back
     * through callback.
     */
    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    /**
     * This getter builds a new ResultCallback on each access, and it only forwards to
     * onDialogResult.
     */
    override val callback: CommonDialogFragment.ResultCallback get() =
        CommonDialogFragment.ResultCallback { which, tag -> onDialogResult(which, tag) }

    /**
     * 進捗の変更
     */
    private fun onLoadingChanged(isLoading: Boolean) = if (isLoading) {
        // progress is created in onCreateView, and this observer runs only while the view
        // lifecycle is active, so progress is set here.
        progress.show()
    } else {
        progress.dismiss()
    }

    /**
     * 利用可能/利用不可の時の処理。
     */
    private fun onAvailabilityChanged(isAvailable: Boolean) {
        // isAvailable is observed with viewLifecycleOwner, so a recreated view gets the last value
        // again. The isRequesting flag lives in the activity-scoped view model, survives that
        // recreation, and stops the external screen from being launched a second time.
        if (isAvailable) {
            // 利用可能の場合、要求中でなければルーター経由で画面を起動
            if (!viewModel.isRequesting) {
                // The flag is set before navigating, so a value that arrives again during the
                // launch is ignored.
                viewModel.isRequesting = true
                router.navigate(requireActivity(), resultLauncher)
            }
        } else {
            // 利用不可の場合、利用不可画面への遷移
            BorrowingNavigator.navigateTo(R.id.unavailableFragment, findNavController())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The progress dialog is built here, before onViewCreated registers the loading observer
        // that uses it. It is tied to viewLifecycleOwner.
        progress = ProgressDialog(viewLifecycleOwner, childFragmentManager, false, null)
        return inflater.inflate(R.layout.fragment_update_phone_number, container, false)
    }

    /**
     * All three observers use viewLifecycleOwner, so they stop when the view is destroyed and
     * receive the latest values again when it is recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /**
         * 進捗状況を監視
         */
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading -> onLoadingChanged(isLoading) }

        /**
         * 利用可能状況を監視
         */
        viewModel.isAvailable.observe(viewLifecycleOwner) { available -> onAvailabilityChanged(available) }

        /**
         * 結果を監視
         */
        viewModel.result.observe(viewLifecycleOwner) { result -> onActivityResult(result) }
    }

    // DialogFragment の結果リスナー
    private fun onDialogResult(which: Int, tag: String?) = when (tag) {
        "TAG_DIALOG_MPP_RETRYABLE" -> {
            // Only the MPP retryable dialog offers a retry, and only on the positive button. The
            // other three known tags finish the screen whatever the button, and unknown tags are
            // ignored.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // 肯定ボタン押下時は再試行
                viewModel.retryPhone()
            } else {
                // それ以外は画面を終了
                finishScreen()
            }
        }
        "TAG_DIALOG_RETRYABLE" -> finishScreen()
        "TAG_DIALOG_UNRETRYABLE" -> finishScreen()
        "TAG_DIALOG_MPP_UNRETRYABLE" -> finishScreen()
        else -> { /* nop */ }
    }

    /**
     * 現在の画面を終了させる
     */
    private fun finishScreen() {
        // requireActivity() throws if the fragment is no longer attached.
        val activity = requireActivity()
        activity.runWithDefaultTransition { activity.finish() }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
