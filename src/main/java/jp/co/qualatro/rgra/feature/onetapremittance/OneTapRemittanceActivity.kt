/*
 * Hosts the one-tap remittance flow. On first creation it starts fallback authentication, then
 * turns view model events into dialogs, a progress indicator and error display. Results from the
 * password, execute and dialog launchers go back to the view model, and any non-OK result finishes
 * the Activity. Confirm dialogs are shown under a tag, and the callback uses that tag to pick what
 * a positive answer runs. The view model's startedAuth flag outlives Activity recreation, which
 * keeps authentication from starting twice.
 */
package jp.co.qualatro.rgra.feature.onetapremittance

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition
import jp.co.qualatro.rgra.common.extension.runWithPushTransition
import jp.co.qualatro.rgra.common.util.TextCallback

/**
 * ワンタップ送金のホスト Activity。起動時の認証、確認ダイアログ、ローディング表示をこのクラスで管理する。
 */
@AndroidEntryPoint
class OneTapRemittanceActivity : Hilt_OneTapRemittanceActivity(), CommonDialogFragment.CallbackProvider,
    TextCallback, ErrorDisplay {

    /** 下位画面を起動するためのルーター。 */
    @Inject
    lateinit var router: RemittanceLauncher
    internal val viewModel by viewModels<OneTapRemittanceViewModel>()

    private val progressDialog by lazy {
        ProgressDialog(
            this,
            supportFragmentManager,
            true,
            null,
        )
    }

    internal val passwordLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == RESULT_OK) {
                // An OK password result must carry the "keyPassword" string extra, which is handed
                // to submitPassword. Any other result code closes the screen.
                viewModel.submitPassword(requireNotNull(activityResult.data?.getStringExtra("keyPassword")))
            } else {
                finish()
            }
        }

    internal val executeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onAuthResult)

    /**
     * Both executeLauncher and dialogLauncher use this handler. OK tells the view model the result
     * dialog was dismissed, and anything else finishes.
     */
    private fun onAuthResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            viewModel.onResultDialogDismissed()
        } else {
            finish()
        }
    }

    internal val dialogLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onAuthResult)

    /**
     * A new callback is built on each read. A non-OK answer or an unrecognised tag always finishes
     * the Activity.
     */
    override val callback get() = CommonDialogFragment.ResultCallback { which, tag ->
        when (tag) {
            "tagWarning" -> {
                val action = OnRetryDetailsAction(this)
                if (which == RESULT_OK) {
                    action()
                } else {
                    finish()
                }
            }
            "tagChangeRemittanceLimitDialog" -> {
                if (which == RESULT_OK) {
                    runWithPushTransition(OnNavigateLambda(this))
                } else {
                    finish()
                }
            }
            "tagExecute" -> {
                val action = OnPrimaryActionLambda(this)
                if (which == RESULT_OK) {
                    action()
                } else {
                    finish()
                }
            }
            else -> finish()
        }
    }

    /**
     * Any text result ends the screen with RESULT_OK.
     */
    override fun onResult(text: String) {
        setResult(RESULT_OK)
        finish()
    }

    override fun finish() {
        // Every finish, including those from callbacks and launchers, runs inside the default
        // transition.
        runWithDefaultTransition { super.finish() }
    }

    /**
     * 確認画面表示とローディング制御を画面側で行う。
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This check runs before the observers are attached, so a recreated Activity does not
        // launch authentication again.
        if (!viewModel.startedAuth) {
            viewModel.onAuthStarted()
            router.startFallbackAuthentication(this, executeLauncher)
        }
        viewModel.completionEvent.observe(this, EventObserver(OnCompletionLambda(this)))
        // The progress dialog follows isBusy: it is shown while the value is true and dismissed
        // when it is false.
        viewModel.isBusy.observe(this) { isLoading ->
            if (isLoading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
        viewModel.detailsLiveData.observe(this, EventObserver(OnDetailsLoadedLambda(this)))
        viewModel.isApprovedLiveData.observe(this, EventObserver(OnAuthResultDialogLambda(this)))
        viewModel.errorEvent.observe(this, EventObserver(OnErrorLambda(this)))
    }

    companion object {
    /**
     * 確認ダイアログを表示する。
     */
    fun showConfirmDialog(activity: OneTapRemittanceActivity, title: String?, message: String?, tag: String) {
        // 実行確認ダイアログのみ肯定ボタンの文言を変える
        val positive = if (tag == "tagExecute") 2131887147 else 2131887087
        val dialog = RemittanceConfirmDialog()
        dialog.arguments = Bundle().apply {
            putString("title", title)
            putString("message", message)
            putInt("positive", positive)
            putInt("negative", 2131887084)
        }
        val manager = activity.supportFragmentManager
        // A confirm dialog already under this tag is removed synchronously with commitNow before
        // the new one is shown, so the two do not stack.
        val existing = manager.findFragmentByTag(tag)
        if (existing is RemittanceConfirmDialog) {
            manager.beginTransaction().remove(existing).commitNow()
        }
        dialog.show(manager, tag)
    }
}
}
