/*
 * Hosts the notification navigation graph. createIntent puts a notice number and an apprise type
 * code under the two key constants, and NotificationsViewModel reads the same keys back from its
 * saved state. A screen-transition listener is attached to the navigation controller only between
 * onResume and onPause.
 */
package jp.co.qualatro.rgra.feature.notifications

import app.analytics2.ScreenTransitionListener
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.navigation.findNavController
import dagger.hilt.android.AndroidEntryPoint
import app.binding2.BaseLayoutBinding
import javax.inject.Inject
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.mpp.domain.AppriseTypeCd

@AndroidEntryPoint
class NotificationsActivity : HiltNotificationsActivity() {

    companion object {
        const val KEY_DETAILS_NOTICE_NUMBER = "KEY_DETAILS_NOTICE_NUMBER"
        const val KEY_DETAILS_APPRISE_TYPE_CD = "KEY_DETAILS_APPRISE_TYPE_CD"

        /**
         * Both arguments may be null. NotificationsFragment treats either value being missing as
         * not enough data and navigates to the main screen.
         */
        fun createIntent(context: Context, noticeNumber: String?, appriseTypeCd: AppriseTypeCd?): Intent {
            return Intent(context, NotificationsActivity::class.java).apply {
                putExtra(KEY_DETAILS_NOTICE_NUMBER, noticeNumber)
                // The as? cast yields null when the value is not Parcelable, so the extra is then
                // stored as null.
                putExtra(KEY_DETAILS_APPRISE_TYPE_CD, appriseTypeCd as? Parcelable)
            }
        }
    }

    /**
     * Inflated lazily on first access, which happens in onCreate, after layoutInflater is
     * available.
     */
    private val contentView by lazy { BaseLayoutBinding.inflate(layoutInflater) }

    private val viewModel: NotificationsViewModel by viewModels()

    @Inject
    lateinit var destinationChangeListener: ScreenTransitionListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView.root)
    }

    override fun onPause() {
        super.onPause()
        findNavController(R.id.nav_host_fragment)
            .removeOnDestinationChangedListener(destinationChangeListener)
    }

    /**
     * Added here and removed in onPause, so each resume registers the listener once and no
     * transitions are reported while the activity is paused.
     */
    override fun onResume() {
        super.onResume()
        findNavController(R.id.nav_host_fragment)
            .addOnDestinationChangedListener(destinationChangeListener)
    }

    override fun finish() = runWithExitTransition { super.finish() }

}
