/*
 * Hosts the top screen's tabs and connects them to TopViewModel. onCreate binds the layout, then
 * observes the view model's LiveData to swap tab fragments, keep the bottom navigation selection
 * in step, run the in-app review, leave demo mode, show errors and toggle a progress dialog.
 * Results from dialogs come back through callback, which resumes the session state machine when an
 * error dialog closes.
 */
package jp.co.qualatro.rgra.feature.top

import analysis2.AnalysisTopFragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.authflow.SessionState
import app.api.errors.RetryableException
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TopBinding2
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.home.HomeFragment
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dialog.ProgressDialog
import jp.co.qualatro.rgra.common.extension.runWithModalTransition
import jp.co.qualatro.rgra.feature.top.deposit.DepositFragment
import kotlinx.coroutines.launch
import logging.Logger
import app.mypage.item.TopFragment
import app.navigation.Navigator as AppNavigator

@AndroidEntryPoint
internal class TopActivity :
    TopActivityBase(),
    CommonDialogFragment.CallbackProvider, ErrorDisplay {

    companion object {
        /**
         * The Tab is put into the Intent as a Serializable extra under "keyCurrentTab", and
         * isClearIfAbsent is stored under "keyDynamicLinkToCardSettings".
         */
        fun createIntent(context: Context, initialTab: Tab, isClearIfAbsent: Boolean): Intent {
            return Intent(context, TopActivity::class.java)
                .putExtra("keyDynamicLinkToCardSettings", isClearIfAbsent)
                .putExtra("keyCurrentTab", initialTab)
        }
        fun start(context: Context) {
            context.startActivity(Intent(context, TopActivity::class.java))
        }
    }

    @Inject
    lateinit var router: AppNavigator

    private val viewModel: TopViewModel by viewModels()
    private val binding by lazy { TopBinding2.inflate(layoutInflater) }
    /**
     * Lazy, so the dialog is only built the first time loading changes.
     */
    private val progressDialog: ProgressDialog by lazy {
        ProgressDialog(this, supportFragmentManager, true, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        // Only one tab's fragment is attached at a time, and the rest stay detached in the
        // manager. Example: on a first switch from Home to Deposit, Home is detached and no
        // "deposit" fragment exists yet, so a new DepositFragment is added under that tag. On
        // switching back, Deposit is detached and Home is found by "home" and reattached.
        viewModel.currentTab.observe(this) { tab ->
            val trans = supportFragmentManager.beginTransaction()
            val current = supportFragmentManager.primaryNavigationFragment
            if (current != null) {
                trans.detach(current)
            }

            // A detached fragment is still registered under its tag, so this lookup reuses it and
            // keeps its state instead of creating a second instance.
            var fragment = supportFragmentManager.findFragmentByTag(tab.tag)
            if (fragment == null) {
                fragment = when (tab) {
                    Tab.Home -> HomeFragment()
                    Tab.Deposit -> DepositFragment()
                    Tab.Analysis -> AnalysisTopFragment()
                    Tab.MyPage -> TopFragment()
                }

                trans.add(binding.container.id, fragment, tab.tag)
            } else {
                trans.attach(fragment)
            }
            // Marking the shown fragment as primary is what lets the next switch find it through
            // primaryNavigationFragment and detach it.
            trans.setPrimaryNavigationFragment(fragment)
            trans.setReorderingAllowed(true)
            trans.commit()
        }

        // Writing the id back keeps the bottom navigation's highlighted item matching currentTab
        // when the tab is changed from the view model.
        viewModel.tabTitleRes.observe(this) { id ->
            binding.navigation.selectedItemId = id
        }

        viewModel.showAppReview.observe(this, EventObserver {
            lifecycleScope.launch {
                // Failures of the in-app review flow are only logged.
                try {
                    // The review is requested and launched inside one coroutine, so a failed
                    // request skips the launch and goes to the catch.
                    val reviewManager = ReviewManagerFactory.create(this@TopActivity)
                    val reviewInfo = reviewManager.requestReview()

                    reviewManager.launchReview(this@TopActivity, reviewInfo)
                } catch (t: Throwable) {
                    Logger.error(t)
                }
            }
        })

        viewModel.demoCloseEvents.observe(this, EventObserver {
            // The landing page is opened before finish so the user goes there, not back to a
            // closed activity.
            runWithModalTransition {
                router.openLandingPage(this)
                finish()
            }
        })
        viewModel.errorEvent.observe(this, EventObserver {
            handleError(this, it)
        })
        viewModel.loading.observe(this) {
            if (it) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }
    }

    override fun logRetryable(throwable: RetryableException) {
        showRetryableDialog(throwable)
    }

    /**
     * The getter builds a new ResultCallback on each access.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { requestCode, tag ->
            // Closing an error dialog resumes the session state machine.
            when (tag) {
                "TAG_DIALOG_RETRYABLE",
                "TAG_DIALOG_UNRETRYABLE",
                "TAG_DIALOG_MPP_RETRYABLE",
                "TAG_DIALOG_MPP_UNRETRYABLE",
                -> {
                    // dispatch runs in the view model's scope, so it isn't tied to this activity's
                    // lifecycle.
                    viewModel.viewModelScope.launch {
                        viewModel.appStateMachine.dispatch(SessionState.Resumed)
                    }
                }
                else -> Unit
            }
        }
}
