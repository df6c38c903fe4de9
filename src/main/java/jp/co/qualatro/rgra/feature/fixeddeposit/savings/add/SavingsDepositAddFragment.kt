/*
 * Binds SavingsDepositAddViewModel to its layout and starts loading the deposit account for the
 * account number held by the activity-scoped SavingsViewModel. It then hands each view model event
 * stream to its own observer class. Errors appear as dialogs identified by string tags, and
 * createDialogListener maps those tags back to an action: the OK tag leads to the deposit detail
 * action, while both retryable tags call retry on the view model.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.add

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import jp.co.ashikagabank.bankingapp.R
import jp.co.qualatro.rgra.app.util.delegate.AutoClearedValueDelegate
import jp.co.qualatro.rgra.common.DialogShower
import jp.co.qualatro.rgra.common.DialogShower.DialogErrorHandler
import jp.co.qualatro.rgra.common.DialogShower.DialogResultListener
import jp.co.qualatro.rgra.common.EventObserver
import jp.co.qualatro.rgra.common.MppErrorHandler
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.FragmentExtensions
import jp.co.qualatro.rgra.feature.fixeddeposit.databinding.FragmentSavingsDepositAddBinding
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.SavingsViewModel
import jp.co.qualatro.rgra.mpp.domain.error.OkButtonError
import jp.co.qualatro.rgra.mpp.domain.error.UnRetryableError

/**
 * 積立定期預金申込画面Fragment
 */
class SavingsDepositAddFragment : BaseFragment(), DialogErrorHandler, MppErrorHandler {

    /** 積立定期預金VM */
    private val savingsViewModel: SavingsViewModel by activityViewModels()

    /** 積立定期預金申込VM */
    private val depositAddViewModel: SavingsDepositAddViewModel by viewModels()

    /** Binding */
    private var binding: FragmentSavingsDepositAddBinding by AutoClearedValueDelegate.of(this)

    /** プログレスダイアログ */
    private val progressDialog: ProgressDialog by lazy { ProgressDialog(viewLifecycleOwner, childFragmentManager) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSavingsDepositAddBinding.inflate(inflater, container, false).apply {
            this.viewModel = depositAddViewModel
            // Using viewLifecycleOwner rather than the fragment ties data-bound LiveData to the
            // view, so updates stop when the view is destroyed even while the fragment lives on.
            this.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        depositAddViewModel.apply {
            // requireNotNull throws IllegalArgumentException when accountNo holds no value, so the
            // shared SavingsViewModel must already have an account number before this view is
            // created.
            this.loadDepositAccount(requireNotNull(savingsViewModel.accountNo.value))
        }

        // Every observer below uses viewLifecycleOwner, so it is removed with the view and
        // registered again on the next onViewCreated without piling up duplicates.
        depositAddViewModel.placementEnabled.observe(viewLifecycleOwner, PlacementEnabledObserver(this))
        depositAddViewModel.completeEvent.observe(viewLifecycleOwner, EventObserver(CompleteEventObserver(this)))
        depositAddViewModel.completionResult.observe(viewLifecycleOwner, EventObserver(CompletionResultObserver(this)))
        depositAddViewModel.amountValidEvent.observe(viewLifecycleOwner, EventObserver(AmountValidObserver(this)))
        depositAddViewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver(NavigationObserver(this)))
    }

    override fun r0() {
        super.r0()
        FragmentExtensions.cleanUp(this)
    }

    /**
     * The tag passed here must equal the OK branch in createDialogListener; if the two differ, the
     * dialog's OK click has no effect.
     */
    override fun Fragment.showUnRetryableDialogFragment(throwable: UnRetryableError) {
        DialogShower.show(
            listener = this@SavingsDepositAddFragment,
            message = throwable.title,
            message2 = throwable.message,
            okButtonTitleId = R.string.common_button_ok,
            tag = "TAG_DIALOG_OK_CLICKED"
        )
    }

    override fun handleOkButtonError(throwable: OkButtonError) {
        FragmentExtensions.showErrorDialog(this, throwable)
    }

    /**
     * ダイアログリスナー取得
     */
    override fun createDialogListener(): DialogResultListener {
        return object : DialogResultListener {
            override fun onDialogResult(which: Int, tag: String?) {
                // A null tag, or one that matches no branch, is ignored.
                when (tag) {
                    "TAG_DIALOG_OK_CLICKED" -> {
                        androidx.core.app.c_2.m(this@SavingsDepositAddFragment).h(
                            R.id.action_savingsDepositAddFragment_to_savingsDepositDetailFragment,
                            null
                        )
                    }
                    "TAG_DIALOG_RETRYABLE" -> {
                        depositAddViewModel.apply {
                            this.retry()
                        }
                    }
                    "TAG_DIALOG_MPP_RETRYABLE" -> {
                        depositAddViewModel.apply {
                            this.retry()
                            // retry runs for every button, and onPositiveButtonClicked also runs
                            // only for BUTTON_POSITIVE, so a which of BUTTON_NEGATIVE (-2)
                            // triggers retry alone.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                depositAddViewModel.onPositiveButtonClicked()
                            }
                        }

                    }
                }
            }
        }
    }
}
