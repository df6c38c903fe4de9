/*
 * Hosts the logout confirmation, showing LogoutDialogFragment, which shares this activity's
 * LogoutViewModel. A logout event cancels all posted notifications and then starts the logout in
 * the view model. A dismiss event goes through back handling, whose registered callback finishes
 * the activity.
 */
package jp.co.qualatro.rgra.feature.settings.logout

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.viewModels
import app.dialog.EventObserver
import app.selbetra.ContainerBinding
import app.push2.PushNotifier
import jp.co.qualatro.rgra.common.extension.runWithDefaultTransition

class LogoutActivity : LogoutActivityBase() {
    private val binding: ContainerBinding by lazy { ContainerBinding.inflate(layoutInflater) }
    private val viewModel: LogoutViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        viewModel.logoutEvent.observe(
            this,
            EventObserver {
                PushNotifier.cancelAll(this)
                viewModel.startLogout()
            }
        )

        viewModel.dismissEvent.observe(
            this,
            EventObserver { onBackPressed() }
        )

        // Skipped on recreation because the fragment manager restores the shown dialog itself;
        // showing it again would stack a second copy.
        if (savedInstanceState == null) {
            LogoutDialogFragment().show(supportFragmentManager, TAG)
        }
    }

    override fun finish() {
        runWithDefaultTransition { super.finish() }
    }

    private companion object {
        private const val TAG = "LogoutActivity"
    }
}
