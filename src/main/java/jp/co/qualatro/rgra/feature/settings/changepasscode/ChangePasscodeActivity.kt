/*
 * Hosts passcode-change navigation in a simple container layout and reports destination changes to
 * an injected listener. The listener is attached in onResume and detached in onPause, so changes
 * are reported only while the activity is in the foreground.
 */
package jp.co.qualatro.rgra.feature.settings.changepasscode

import android.os.Bundle
import androidx.navigation.Navigation
import app.analytics2.ScreenTransitionListener
import javax.inject.Inject
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.settings.R
import app.selbetra.SimpleContainerBinding

/**
 * パスコード設定画面を制御するActivity
 */
class ChangePasscodeActivity : ChangePasscodeActivityBase() {

    @Inject
    lateinit var destinationChangedListener: ScreenTransitionListener

    private val binding: SimpleContainerBinding by lazy {
        SimpleContainerBinding.inflate(layoutInflater)
    }

    override fun finish() {
        runWithExitTransition { super.finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }

    override fun onPause() {
        super.onPause()
        // findNavController throws if simpleContainer holds no NavController, so setContentView in
        // onCreate must already have run.
        Navigation.findNavController(this, R.id.simpleContainer).removeOnDestinationChangedListener(
            destinationChangedListener
        )
    }

    override fun onResume() {
        super.onResume()
        Navigation.findNavController(this, R.id.simpleContainer).addOnDestinationChangedListener(
            destinationChangedListener
        )
    }
}
