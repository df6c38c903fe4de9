/*
 * Runs the whole auth flow as one activity. Its layout hosts a navigation container, and the
 * fragments in it share the ResonaAuthViewModel created here. onCreate seeds the view model with
 * the origin screen from the intent and routes completeEvent to ResonaAuthResultHandler. The
 * lateinit destinationChangeListener must be assigned before onResume, because it is attached
 * there and detached in onPause.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.navigation.findNavController
import app.analytics2.ScreenTracker
import app.analytics2.ScreenTransitionListener
import app.async2.ImeBackgroundInsetsListener
import app.dialog.EventObserver
import app.dialog.AutoDismissDialogFragment.TagCallback
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.feature.resona_auth.databinding.ResonaAuthActivityBinding
import jp.co.qualatro.rgra.mpp.domain.request.OriginDisp

/**
 * 認証フローの各画面をホストし、画面間の遷移を担っている Activity
 */
open class ResonaAuthActivity : BaseResonaAuthActivity(), TagCallback {

    companion object {
        /**
         * Gives outside code access to the internal view model through an activity reference.
         */
        fun getViewModelOf(activity: ResonaAuthActivity) = activity.viewModel
    }

    lateinit var screenTracker: ScreenTracker
    lateinit var destinationChangeListener: ScreenTransitionListener

    internal val viewModel by viewModels<ResonaAuthViewModel>()

    private val binding by lazy { ResonaAuthActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        // If the intent lacks the extra, getParcelableExtra returns null, and initLoad receives
        // that null unchanged.
        viewModel.initLoad(intent.getParcelableExtra<OriginDisp>("keyOriginalDisp"))
        viewModel.completeEvent.observe(
            this,
            EventObserver(ResonaAuthResultHandler(this))
        )
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, ImeBackgroundInsetsListener(this, Color.WHITE))
    }

    override fun onResume() {
        super.onResume()
        // Pairing add here with remove in onPause means destination changes are reported only
        // while the activity is in the foreground, and the listener is never registered twice.
        findNavController(R.id.hostFragmentContainer).addOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onPause() {
        super.onPause()
        findNavController(R.id.hostFragmentContainer).removeOnDestinationChangedListener(destinationChangeListener)
    }

    override fun onDismissed(tag: String) {
        // Every dismissed tag ends the flow the same way, with RESULT_OK set before the exit
        // transition finishes the activity, because the tag is never inspected.
        setResult(Activity.RESULT_OK)
        runWithExitTransition {
            finish()
        }
    }
}
