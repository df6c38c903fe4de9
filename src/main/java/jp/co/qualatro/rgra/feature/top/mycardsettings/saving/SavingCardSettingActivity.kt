/*
 * Hosts the saving-card setting flow inside a NavHost. The launch method packs the card, an
 * optional id and optional parameters into an intent and starts it through the caller's
 * ActivityResultLauncher, so any result returns to that launcher. The first screen depends on the
 * view model's cardId. Back presses go to the view model, while backEvent finishes the activity.
 * The screen-transition listener is attached only while the activity is resumed.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings.saving

import app.analytics2.ScreenTransitionListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.navigation.findNavController
import jp.co.qualatro.rgra.common.extension.navigateNavHost
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.top.R
import app.databinding.FragmentHostBinding2 as FragmentHostBinding
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import account.product.Product
import app.dialog.EventObserver

class SavingCardSettingActivity : SavingCardSettingActivityBase() {

    companion object {
        fun launch(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            cardInfo: MyCardInfo,
            cardId: String?,
            parameters: Product.SavingDeposit?
        ) {
            val intent = Intent(
                context,
                SavingCardSettingActivity::class.java
            )
            // "keyInfo" is always present. "keyId" and "keyParameters" are put only when they are
            // non-null, so readers must handle the extras being absent.
            intent.putExtra("keyInfo", cardInfo)
            cardId?.let {
                intent.putExtra("keyId", it)
            }
            parameters?.let {
                intent.putExtra("keyParameters", it)
            }
            launcher.launch(intent)
        }
    }

    /**
     * The binding is inflated lazily, on its first use in setContentView.
     */
    private val binding by lazy {
        FragmentHostBinding.inflate(layoutInflater)
    }

    /**
     * Fragments that use activityViewModels receive this same instance.
     */
    private val viewModel by viewModels<SavingCardSettingViewModel>()

    /**
     * This must be assigned before onResume runs; otherwise, reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var destinationChangeListener: ScreenTransitionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        viewModel.backEvent.observe(
            this,
            EventObserver { finish() }
        )

        // A null cardId starts at registration_card_info_fragment. Any id, even an empty string,
        // starts at setting_savings_info_fragment.
        val startDestination = if (viewModel.cardId == null) {
            R.id.registration_card_info_fragment
        } else {
            R.id.setting_savings_info_fragment
        }
        navigateNavHost(R.id.card_setting_host, R.layout.simple_custom_toolbar, startDestination)
        // The back press does not finish the activity itself. It calls onDismissRequested, and
        // this activity finishes only when backEvent fires.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.onDismissRequested()
        }
    }

    override fun onResume() {
        super.onResume()

        val controller = (this).findNavController(
            R.id.card_setting_host
        )
        // This is paired with the removal in onPause, so the same listener is never registered
        // twice across resume cycles.
        controller.addOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onPause() {
        super.onPause()

        val controller = (this).findNavController(
            R.id.card_setting_host
        )
        controller.removeOnDestinationChangedListener(destinationChangeListener)
    }

    /**
     * Every finish call, including those from backEvent and the fragments, goes through
     * runWithExitTransition around super.finish().
     */
    override fun finish() = runWithExitTransition { super.finish() }
}
