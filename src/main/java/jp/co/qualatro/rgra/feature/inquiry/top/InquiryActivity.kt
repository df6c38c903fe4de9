/*
 * Shows the inquiry top screen, with its layout data-bound to InquiryViewModel. Each one-shot
 * event from that view model either finishes the activity or opens a URL read from string
 * resources. The search button hands off to the injected InquiryRouter inside a modal transition,
 * and each resume replays the motion layout's entry animation and records a screen view.
 */
package jp.co.qualatro.rgra.feature.inquiry.top

import app.analytics2.ScreenTracker
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.storesearch.databinding.InquiryTopBinding
import javax.inject.Inject
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition
import jp.co.qualatro.rgra.common.extension.runWithModalTransition
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dialog.AndroidUtils
import app.dialog.EventObserver
import app.dialog.setOnViewClickAction

@AndroidEntryPoint
class InquiryActivity : InquiryActivityBase() {

    private val viewModel: InquiryViewModel by viewModels()

    @Inject
    lateinit var router: InquiryRouter

    @Inject
    lateinit var screenTracker: ScreenTracker

    private val binding by lazy { InquiryTopBinding.inflate(layoutInflater) }

    /**
     * Every finish, including the one triggered by finishEvent, runs inside the default
     * transition.
     */
    override fun finish() = runWithDefaultTransition { super.finish() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.viewModel = viewModel
        // Setting the lifecycle owner lets the binding observe the view model's LiveData and
        // refresh the views when it changes.
        binding.lifecycleOwner = this

        binding.searchButton.setOnViewClickAction {
            runWithModalTransition {
                router.navigateToInquiry(this@InquiryActivity)
            }
        }

        binding.motionLayout.setTransition(R.id.path_default)

        viewModel.finishEvent.observe(this, EventObserver { finish() })
        viewModel.tellEvent.observe(this, EventObserver { AndroidUtils.openUrl(this, getString(2131887377)) })
        viewModel.chatEvent.observe(this, EventObserver { AndroidUtils.openUrl(this, getString(2131887367)) })
        viewModel.faqEvent.observe(this, EventObserver { AndroidUtils.openUrl(this, getString(2131886096)) })
        viewModel.reservationEvent.observe(this, EventObserver {
            AndroidUtils.openUrl(
                this,
                getString(2131887376)
            )
        })
    }

    override fun onResume() {
        super.onResume()

        screenTracker.trackEvent(InquiryActivity::class)
        // The animation is reset to its start and then, after a 100 ms pause, played to its end,
        // so it restarts each time the screen comes back.
        lifecycleScope.launch {
            binding.motionLayout.setProgress(0f)
            delay(100)
            binding.motionLayout.transitionToEnd()
        }
    }
}
