/*
 * Hosts the remittance setting flow in a navigation host whose start destination is chosen by
 * whether the view model holds remittance parameters. Callers open it through start with an
 * ActivityResultLauncher, so a result set on this activity, as the title fragment does, goes back
 * to them. Back presses go to the view model's onClose, and closeEvent is handed to an
 * ActivityFinishHandler. The injected screen transition listener is attached to the nav controller
 * in onResume and detached in onPause.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.remittance

import app.analytics2.ScreenTransitionListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.navigation.findNavController
import javax.inject.Inject
import jp.co.qualatro.rgra.common.extension.navigateNavHost
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.top.R
import app.databinding.FragmentHostBinding
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.RemittanceParams
import app.dialog.EventObserver

class RemittanceCardSettingActivity : RemittanceHiltActivity() {

    companion object {

        /**
         * 送金設定画面（入力画面）の開始
         * @param context 呼び出し元context
         * @param launcher 呼び出し元launcher
         * @param myCardInfo 対象カード
         * @param keyId キーID
         * @param parameters 送金パラメータ
         */
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            myCardInfo: MyCardInfo,
            keyId: String?,
            parameters: RemittanceParams?
        ) {
            // The card is always stored under keyInfo, while keyId and keyParameters are put only
            // when non-null, so a reader finds those extras absent rather than null.
            val intent = Intent(context, RemittanceCardSettingActivity::class.java)
                .putExtra("keyInfo", myCardInfo)
            keyId?.let { intent.putExtra("keyId", it) }
            parameters?.let { intent.putExtra("keyParameters", it) }
            launcher.launch(intent)
        }
    }

    private val binding by lazy { FragmentHostBinding.inflate(layoutInflater) }

    private val viewModel: RemittanceCardSettingViewModel by viewModels()

    /**
     * Attached only while the activity is resumed; each onResume adds it once and each matching
     * onPause removes it.
     */
    @Inject
    lateinit var destinationChangeListener: ScreenTransitionListener

    /**
     * Every finish call, including those made from the fragments, runs inside
     * runWithExitTransition before the real finish.
     */
    override fun finish() {
        runWithExitTransition {
            super.finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        viewModel.closeEvent.observe(this, EventObserver(ActivityFinishHandler(this)))

        // The start destination depends on the parameters. Without them the flow begins at the payee
        // list; with them it skips straight to amount input.
        navigateNavHost(
            R.id.nav_host,
            R.navigation.remittance_card_setting_graph,
            if (viewModel.remittanceParams == null) R.id.navigation_remittance_amount
            else R.id.navigation_remittance_title_input
        )

        // Replaces the default back handling, so back never finishes the activity directly here;
        // it goes to the view model's onClose instead.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.onClose()
        }

    }

    override fun onPause() {
        super.onPause()

        val controller = findNavController(R.id.nav_host)
        controller.removeOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onResume() {
        super.onResume()

        val controller = findNavController(R.id.nav_host)
        controller.addOnDestinationChangedListener(destinationChangeListener)
    }

}
