/*
 * Hosts the flow for adding a deposit to a savings account inside a navigation host. It reads the
 * account number from the launching intent and starts the view model's initialization in
 * viewModelScope. It keeps the screen-transition listener on the nav controller only while the
 * activity is resumed, and it finishes through an exit transition.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.additionaldeposit

import app.analytics2.ScreenTransitionListener
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import javax.inject.Inject
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.fixeddeposit.R
import app.databinding2.FragmentBinding
import kotlinx.coroutines.launch

/**
 * 積み立て口座に追加入金のActivity.
 */
class AdditionalSavingsDepositActivity : AdditionalDepositBaseActivity() {

    // The binding for the layout
    private val binding by lazy { FragmentBinding.inflate(layoutInflater) }
    private val keyAccountNo: String by lazy {
        // If the "keyAccountNo" extra is missing, requireNotNull throws on first access, which
        // happens in onCreate.
        requireNotNull(intent.getStringExtra("keyAccountNo"))
    }

    @Inject
    lateinit var destinationChangeListener: ScreenTransitionListener

    // The ViewModel for the activity
    private val viewModel: AdditionalSavingsDepositViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // レイアウトを設定
        setContentView(binding.root)
        // The coroutine runs in the view model's scope, so recreating the activity does not cancel
        // it, and a recreated activity launches initialization again on the retained view model.
        viewModel.viewModelScope.launch {
            viewModel.initializeCoroutine(keyAccountNo)
        }
    }

    override fun onPause() {
        super.onPause()
        findNavController(R.id.nav_host_fragment_activity_navigation)
            .removeOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onResume() {
        super.onResume()
        // The listener is added here and removed in onPause, so it is registered once per resume
        // and never while paused.
        findNavController(R.id.nav_host_fragment_activity_navigation)
            .addOnDestinationChangedListener(destinationChangeListener)
    }

    /**
     * 終了.
     */
    override fun finish() {
        runWithExitTransition {
            super.finish()
        }
    }
}
