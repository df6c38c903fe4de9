/*
 * Shows the card usage list and turns the view model's streams into UI: card statuses refill the
 * adapter, a loading flag shows or hides one progress dialog, and item, close and error events go
 * to their own handlers. Authentication results come back through onActivityResult, which enables
 * the card that matches the request code. Error-dialog buttons come back through callback to
 * onDialogResult, which retries, closes the screen or resolves the error on the view model's
 * scope.
 */
package jp.co.qualatro.rgra.feature.settings.cardusagesettings

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.selbetra.CardUsageSettingsBinding
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.mpp.domain.BradaRixStatus
import kotlinx.coroutines.launch

/**
 * Card usage settings: the cash card and debit card rows switch their usage at the server. Turning
 * one off is sent at once; turning one on goes through [router]'s authentication first.
 */
class CardUsageSettingsActivity : CardUsageSettingsBaseActivity(), ErrorDisplay, CommonDialogFragment.CallbackProvider {
    @Inject
    lateinit var router: CardUsageSettingsRouter

    internal val viewModel: CardUsageSettingsViewModel by viewModels()

    private val binding: CardUsageSettingsBinding by lazy { CardUsageSettingsBinding.inflate(layoutInflater) }

    private val adapter by lazy { CardUsageSettingsAdapter(viewModel) }

    /**
     * Created on first use; the same dialog instance is shown and dismissed each time the loading
     * flag changes.
     */
    private val progressDialog by lazy { ProgressDialog(this, supportFragmentManager, false, null) }

    /**
     * A new callback is built on each read, and it forwards every dialog result together with this
     * activity to onDialogResult.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag -> onDialogResult(this, which, tag) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.recyclerView.adapter = adapter
        // The default rows are placed before the observers are attached, so the list has rows
        // before the first card statuses arrive.
        adapter.showDefaultCardItems()

        viewModel.cards.observe(this) { onItemsChanged(this, it) }
        viewModel.enabled.observe(this) { onLoadingChanged(this, it) }
        viewModel.itemEvents.observe(this, EventObserver(CardTypeLauncher(this)))
        viewModel.closeEvents.observe(this, EventObserver(ActivityFinisher(this)))
        viewModel.errorEvent.observe(this, EventObserver(ErrorHandler(this)))
    }

    @Deprecated("The authentication is started with startActivityForResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed authentication leaves the card off, and a request code other than
        // the two below is ignored.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CASH_CARD -> viewModel.enableCashCard()
            REQUEST_DEBIT_CARD -> viewModel.enableDebitCard()
        }
    }

    companion object {
        /**
         * Request codes that onActivityResult maps back to a card: 5050 enables the cash card and
         * 6060 the debit card.
         */
        private const val REQUEST_CASH_CARD = 5050
        private const val REQUEST_DEBIT_CARD = 6060

        @JvmStatic
        fun onItemsChanged(activity: CardUsageSettingsActivity, cards: List<BradaRixStatus>) {
            activity.adapter.showCardItems(cards)
        }

        @JvmStatic
        fun onLoadingChanged(activity: CardUsageSettingsActivity, loading: Boolean) {
            // Example: true shows the dialog, and the false that follows dismisses that same
            // instance.
            if (loading) activity.progressDialog.show() else activity.progressDialog.dismiss()
        }

        /** Error dialogs: a retryable error is retried on OK and closes the screen otherwise; the others reload. */
        @JvmStatic
        fun onDialogResult(activity: CardUsageSettingsActivity, which: Int, tag: String?) {
            val viewModel = activity.viewModel
            // Any other tag, including null, is ignored. Both actions run in viewModelScope, so
            // they outlive a recreation of the activity but stop when the view model is cleared.
            when (tag) {
                "TAG_DIALOG_MPP_RETRYABLE", "TAG_DIALOG_RETRYABLE" ->
                    if (which == DialogInterface.BUTTON_POSITIVE) viewModel.viewModelScope.launch { RetryAction(viewModel).retry() }
                    else activity.finish()
                "TAG_DIALOG_MPP_UNRETRYABLE", "TAG_DIALOG_UNRETRYABLE" ->
                    viewModel.viewModelScope.launch { ResolveErrorAction(viewModel).execute() }
            }
        }

    }
}
