/*
 * Hosts the security-password screen, which start launches through the caller's result launcher
 * with a string extra. onCreate binds the view model and reacts to its one-shot events. A
 * submitted password goes back with RESULT_OK and the screen closes, and back press asks the view
 * model to finish. The complete event opens the router's screen, and only an OK result from it is
 * forwarded to the caller. Each resume records a screen view.
 */
package jp.co.qualatro.rgra.feature.resona_auth.securitypassword

import app.analytics2.ScreenTracker
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.auth.binding.SecurityPasswordBinding
import javax.inject.Inject
import jp.co.qualatro.rgra.common.extension.runWithExitTransition
import jp.co.qualatro.rgra.common.extension.runWithModalTransition
import app.dialog.EventObserver
import util.setupPasswordField

internal class SecurityPasswordActivity : SecurityPasswordBaseActivity() {

    @Inject
    lateinit var router: SecurityPasswordRouter

    @Inject
    lateinit var screenTracker: ScreenTracker

    private val binding: SecurityPasswordBinding by lazy {
        SecurityPasswordBinding.inflate(layoutInflater)
    }

    /**
     * super.finish runs inside the runWithExitTransition block, so every finish call in this class
     * goes through that helper.
     */
    override fun finish() {
        runWithExitTransition {
            super.finish()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
        private const val PASSWORD = "keyPassword"

        fun start(
            activity: Context,
            launcher: ActivityResultLauncher<Intent>,
            password: String?
        ) {
            val intent = Intent(activity, SecurityPasswordActivity::class.java).apply {
                putExtra(PASSWORD, password)
            }
            launcher.launch(intent)
        }
    }

    private val viewModel: SecurityPasswordViewModel by viewModels()

    // Extra key under which the entered password is returned to the caller
    private val password: String by lazy { requireNotNull(intent.getStringExtra(PASSWORD)) }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. Any result other than RESULT_OK is ignored and this
     * screen stays open.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK, it.data)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        setContentView(binding.root)

        // Back press does not finish directly. It goes through the view model and comes back as
        // finishEvent.
        onBackPressedDispatcher.addCallback(this) {
            viewModel.requestFinish()
        }

        binding.passwordField.setupPasswordField()

        viewModel.passwordResult.observe(this, EventObserver { result ->
            val resultIntent = Intent().apply {
                // The extra key is the string the caller passed to start, so the caller must read
                // the result under that same string. Reading password throws if start was given
                // null.
                putExtra(password, result)
            }
            setResult(RESULT_OK, resultIntent)
            finish()
        })

        viewModel.finishEvent.observe(this, EventObserver {
            finish()
        })

        viewModel.completeEvent.observe(this, EventObserver {
            runWithModalTransition {
                router.launch(this, resultLauncher)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        screenTracker.trackEvent(SecurityPasswordActivity::class)
    }
}
