/*
 * Hosts the card settings list screen. It binds the view model to the layout and list adapter,
 * shows a progress dialog while loading, and turns view model events into actions that close the
 * screen, fill the list, react to a card type click or show an error. Dialog results come back
 * through the callback property and are routed by tag either to a retry or to finishing. Results
 * from a card setting screen started through resultLauncher are handled in the companion, which
 * passes them on to this screen's caller.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

import app.analytics2.ScreenTracker
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import android.app.Activity
import androidx.activity.result.ActivityResult
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import dagger.hilt.android.AndroidEntryPoint
import databinding.MyCardSettingsBinding
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.api.errors.RetryableException
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MyCardSettingsActivity :
    MyCardSettingsHiltActivity(),
    CommonDialogFragment.CallbackProvider,
    ErrorDisplay {

    internal val viewModel: MyCardSettingsViewModel by viewModels()
    /**
     * Inflated on first use, which is the setContentView call in onCreate.
     */
    private val binding: MyCardSettingsBinding by lazy { MyCardSettingsBinding.inflate(layoutInflater) }
    internal val adapter: MyCardSettingsListAdapter by lazy { MyCardSettingsListAdapter(viewModel) }

    /**
     * Cancelable and has no callback. It is shown and dismissed by the loading collector in
     * onCreate.
     */
    internal val progressDialog by lazy {
        ProgressDialog(
            owner = this,
            fragmentManager = supportFragmentManager,
            cancelable = true,
            callback = null,
        )
    }

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the activity result API requires.
     */
    internal val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { onCardSettingResult(this, it) }

    @Inject
    lateinit var router: MyCardSettingsNavigator

    @Inject
    lateinit var screenTracker: ScreenTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.lifecycleOwner = this
        binding.vm = viewModel
        binding.recyclerView.adapter = adapter

        // Shows the progress dialog while the view model reports loading
        val loading = viewModel.loading
        // The collector runs in the activity's lifecycle scope, so it keeps toggling the dialog
        // until the activity is destroyed, including while it is stopped.
        lifecycleScope.launch {
            loading.collect { isLoading ->
                if (isLoading) progressDialog.show() else progressDialog.dismiss()
            }
        }

        // Each LiveData is observed with this activity as owner, so the observers are removed when
        // the activity is destroyed.
        viewModel.closeEvents.observe(this, EventObserver(FinishActivityAction(this)))
        viewModel.myCards.observe(this, EventObserver(SetCardListAction(this)))
        viewModel.selectedType.observe(this, EventObserver(CardTypeClickAction(this)))
        viewModel.errorEvent.observe(this, EventObserver(ShowErrorAction(this)))
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back from another screen counts again.
        screenTracker.trackEvent(MyCardSettingsActivity::class)
    }

    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    override fun finish() {
        runWithExitTransition { super.finish() }
    }

    private fun onDialogResult(
        which: Int,
        tag: String?,
    ) {
        // Only the retryable MPP dialog offers a retry. Its positive button retries and any other
        // button closes the screen. The other two tags always close it, and unknown tags are
        // ignored.
        when (tag) {
            "TAG_DIALOG_RETRYABLE",
            "TAG_DIALOG_MPP_UNRETRYABLE",
            -> finish()

            "TAG_DIALOG_MPP_RETRYABLE" -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Launched in the view model's scope, so the retry is tied to the view model
                    // rather than to this activity's lifecycle.
                    viewModel.viewModelScope.launch {
                        viewModel.retryMyCardSettings()
                    }
                } else {
                    finish()
                }
            }
        }
    }

    // A new callback is made on each access, and it always forwards to this activity's
    // onDialogResult.
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { which, tag -> onDialogResult(which, tag) }

    companion object {
        /**
         * A card setting screen's result: OK hands its card (and deposit alert flag) on to this
         * screen's caller and closes; code 2 is passed on and closes; anything else stays.
         */
        @JvmStatic
        fun onCardSettingResult(activity: MyCardSettingsActivity, result: ActivityResult) {
            // RESULT_OK is -1, so code 2 is a separate case. For example, RESULT_CANCELED (0)
            // returns and the screen stays open, while 2 sets result 2 and finishes.
            if (result.resultCode != Activity.RESULT_OK) {
                if (result.resultCode == 2) {
                    activity.setResult(2)
                    activity.finish()
                }
                return
            }
            val data = result.data
            // An OK result without a keyInfo extra makes requireNotNull throw
            // IllegalArgumentException.
            val myCardInfo = requireNotNull(data?.getParcelableExtra<MyCardInfo>("keyInfo"))
            val intent = Intent()
            intent.putExtra("keyInfo", myCardInfo)
            // data is non-null here because keyInfo was read from it. A missing deposit alert flag
            // is passed on as false.
            intent.putExtra("keyDepositAlert", data?.getBooleanExtra("keyDepositAlert", false))
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
