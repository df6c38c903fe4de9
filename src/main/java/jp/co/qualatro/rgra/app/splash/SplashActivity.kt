/*
 * Splash entry screen that keeps the system splash visible while the view model reports loading,
 * then decides where to send the user. A push payload, either parcelled by the messaging service
 * or sent as a JSON "payload" extra, takes precedence over a Firebase dynamic link. With neither,
 * the default start handler is used. Each path builds intents in back-stack order and registers a
 * handler on viewModel.transition, which navigates when the view model emits. Dialog results and
 * error LiveData lead back to the view model as retry or logout tasks.
 */
package jp.co.qualatro.rgra.app.splash

import android.annotation.SuppressLint
import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.analytics2.ScreenTracker
import app.api.errors.BaseApiException
import app.api.errors.ExpiredRGRAAuthCodeException
import app.api.errors.MppRetryableException
import app.api.errors.RetryableException
import app.api.errors.UnretryableMppException
import app.async2.awaitTask
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import app.dialog.CommonDialogFragment
import app.dialog.ErrorDisplay
import app.dialog.EventObserver
import app.dialog.TaskStackNavigator
import app.push2.PushMessage
import app.transition.TransitionState
import javax.inject.Inject
import jp.co.qualatro.rgra.common.dynamiclink.TransitionType
import jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.AddSavingAccountActivity
import jp.co.qualatro.rgra.feature.fixeddeposit.top.FixedDepositTopActivity
import jp.co.qualatro.rgra.feature.inquiry.storesearch.StoreSearchActivity
import jp.co.qualatro.rgra.feature.inquiry.top.InquiryActivity
import jp.co.qualatro.rgra.feature.investment.InvestmentActivity
import jp.co.qualatro.rgra.feature.notifications.NotificationsActivity
import jp.co.qualatro.rgra.mpp.domain.AppriseTypeCd
import jp.co.qualatro.rgra.mpp.domain.webview.feature.PayEasy
import jp.co.qualatro.rgra.mpp.domain.webview.feature.Remittance
import jp.co.qualatro.rgra.webview.WebViewComponentActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Implements the dialog-callback, task-stack and error-display interfaces so the handlers created
 * here can be given this activity for dialogs and navigation.
 */
@SuppressLint("CustomSplashScreen")
class SplashActivity : SplashActivityBase(),
    CommonDialogFragment.CallbackProvider,
    TaskStackNavigator,
    ErrorDisplay {

    @Inject lateinit var screenTracker: ScreenTracker

    private val viewModel by viewModels<SplashViewModel>()

    /**
     * A fresh callback is built on each read; it forwards every dialog result to
     * handleDialogResult, which decides by tag alone and ignores dialogId.
     */
    override val callback: CommonDialogFragment.ResultCallback
        get() = CommonDialogFragment.ResultCallback { dialogId, tag ->
            handleDialogResult(dialogId, tag)
        }

    override val events: Flow<Pair<Activity, TaskStackBuilder?>>
        get() = super.events

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The splash API re-checks this condition, so the splash stays up exactly while
        // viewModel.loading holds true.
        installSplashScreen().setKeepOnScreenCondition { shouldKeepSplash }
        // errorEvent and errorEvents are different LiveData: the first feeds SplashErrorHandler,
        // the second LogoutErrorHandler, and logoutEvents goes to LoggedOutHandler.
        viewModel.errorEvent.observe(this, EventObserver(SplashErrorHandler(this)))
        viewModel.errorEvents.observe(this, EventObserver(LogoutErrorHandler(this)))
        viewModel.logoutEvents.observe(this, EventObserver(LoggedOutHandler(this)))

        // Process deep link or push notification payload
        lifecycleScope.launch {
            // The Parcelable extra put by MyFirebaseMessagingService is tried first; only if it is
            // missing is a JSON string under "payload" parsed with PushMessage.fromJson.
            val payload = intent.getParcelableExtra<PushMessage>("KEY_PUSH_NOTIFICATION_PAY_LOAD") ?:
                    intent.getStringExtra("payload")?.let { PushMessage.fromJson(it) }
            // The dynamic link is awaited even when a payload exists; any failure is logged and
            // counted as no link, so a broken link falls through to the default screen.
            val deeplink = try { Firebase.dynamicLinks.getDynamicLink(intent).awaitTask() } catch(e: Throwable) { Logger.error(e); null }
            when {
                // Push notification
                payload != null -> handlePushPayload(payload)
                // Deeplink
                deeplink != null -> handleDeepLink(deeplink)
                // No push or deeplink event
                else -> openDefaultScreen()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Tracking runs on every resume, not just the first display.
        screenTracker.trackEvent(SplashActivity::class)
    }

    private val shouldKeepSplash: Boolean
        get() = viewModel.loading.value

    private fun handleDeepLink(pendingLink: PendingDynamicLinkData) {
        Logger.log("deepLink ${pendingLink.link}")
        val uri = pendingLink.link
        val messageType = uri?.getQueryParameter("messageType") ?: ""
        // The first TransitionType whose getMessageType() equals the query value is chosen; an
        // unknown value falls back to NONE.
        val linkType = TransitionType.values().firstOrNull { it.getMessageType() == messageType }  ?: TransitionType.NONE
        // Every branch, and the null-uri case, builds NoneState from linkType, so
        // state.transitionType always equals linkType below.
        val state = uri?.let {
            when(linkType) {
                TransitionType.NONE -> TransitionState.NoneState(linkType)
                TransitionType.INQUIRY -> TransitionState.NoneState(linkType)
                TransitionType.STORE_SEARCH -> TransitionState.NoneState(linkType)
                TransitionType.PAY_EASY -> TransitionState.NoneState(linkType)
                TransitionType.ADD_SAV_DEPOSIT_ACCOUNT -> TransitionState.NoneState(linkType)
                TransitionType.FOREIGN_CURRENCY -> TransitionState.NoneState(linkType)
                TransitionType.MY_CARD_SETTINGS -> TransitionState.NoneState(linkType)
                TransitionType.INVESTMENT -> TransitionState.NoneState(linkType)
                TransitionType.REMITTANCE -> TransitionState.NoneState(linkType)
            }
        } ?: TransitionState.NoneState(linkType)

        // Screens are listed in stack order. For ADD_SAV_DEPOSIT_ACCOUNT, FixedDepositTopActivity
        // comes before AddSavingAccountActivity. NONE, FOREIGN_CURRENCY and MY_CARD_SETTINGS add nothing, so the
        // list may be empty.
        val intents = arrayListOf<Intent>()
        when(state.transitionType) {
            TransitionType.INQUIRY -> {
                intents.add(Intent(this, InquiryActivity::class.java))
            }
            TransitionType.PAY_EASY -> {
                // PayEasy and Remittance open the same web view activity; only the
                // KEY_WEB_VIEW_FEATURE extra tells them apart.
                intents.add(Intent(this, WebViewComponentActivity::class.java).apply {
                    putExtra("KEY_WEB_VIEW_FEATURE", PayEasy)
                })
            }
            TransitionType.ADD_SAV_DEPOSIT_ACCOUNT -> {
                intents.add(Intent(this, FixedDepositTopActivity::class.java))
                intents.add(Intent(this, AddSavingAccountActivity::class.java))
            }
            TransitionType.STORE_SEARCH -> {
                intents.add(Intent(this, InquiryActivity::class.java))
                intents.add(Intent(this, StoreSearchActivity::class.java))
            }
            TransitionType.REMITTANCE -> {
                intents.add(Intent(this, WebViewComponentActivity::class.java).apply {
                    putExtra("KEY_WEB_VIEW_FEATURE", Remittance)
                })
            }
            TransitionType.MY_CARD_SETTINGS -> {
                // The handler's Top (Home) carries keyDynamicLinkToCardSettings; nothing goes above it.
            }
            TransitionType.INVESTMENT -> {
                intents.add(Intent(this, InvestmentActivity::class.java))
            }
            else -> {
                // No screen to add. do nothing
            }
        }

        val builder = TaskStackBuilder.create(this)
        // Nothing navigates yet: the handler receives the state, the intents and an empty
        // TaskStackBuilder, and acts only when viewModel.transition emits.
        viewModel.transition.observe(this, EventObserver(TopNavigationHandler(state, intents, this, builder)))
    }

    private fun handlePushPayload(payload: PushMessage) {
        val intents = arrayListOf<Intent>()
        // Only Notice adds a screen; the other payload kinds leave the list empty, yet the handler
        // still receives the payload itself.
        when(payload) {
            is PushMessage.Notice -> intents.add(
                Intent(this, NotificationsActivity::class.java).apply {
                    putExtra("KEY_DETAILS_NOTICE_NUMBER", payload.noticeNo)
                    // The apprise type is the AppriseTypeCd whose value equals the message type
                    // code, or null when none matches; the cast picks the Parcelable overload of
                    // putExtra.
                    putExtra("KEY_DETAILS_APPRISE_TYPE_CD", AppriseTypeCd.values().firstOrNull { it.value == payload.messageType.code } as Parcelable?)
                }
            )
            is PushMessage.Entry -> Unit
            is PushMessage.Receipt -> Unit
            is PushMessage.Fund -> Unit
            is PushMessage.None -> Unit
        }

        val builder = TaskStackBuilder.create(this)
        // As with deep links, navigation waits for viewModel.transition to emit.
        viewModel.transition.observe(this, EventObserver(NotificationNavigationHandler(this, payload, intents, builder)))
    }

    private fun openDefaultScreen() {
        // With no payload or link, the start handler gets only the activity.
        viewModel.transition.observe(this, EventObserver(SplashStartHandler(this)))
    }

    /**
     * All four error-dialog tags restart loading through the same RetryTask, the logout tag runs
     * LoggedOutTask and other tags do nothing; tasks run in viewModelScope, so they outlive
     * recreation of this activity.
     */
    private fun handleDialogResult(dialogId: Int, tag: String?) {
        when(tag) {
            "TAG_DIALOG_UNRETRYABLE" -> viewModel.viewModelScope.launch(block = RetryTask(viewModel)) // Default unretryable
            "TAG_DIALOG_RETRYABLE" -> viewModel.viewModelScope.launch(block = RetryTask(viewModel)) // Default retryable
            "TAG_DIALOG_MPP_UNRETRYABLE" -> viewModel.viewModelScope.launch(block = RetryTask(viewModel)) // MPP unretryable
            "TAG_DIALOG_MPP_RETRYABLE" -> viewModel.viewModelScope.launch(block = RetryTask(viewModel)) // MPP retryable
            "TAG_LOGOUT_ERROR" -> viewModel.viewModelScope.launch(block = LoggedOutTask(viewModel))
            else -> Unit
        }
    }

    // ===== For ErrorDisplay =====

    override fun logRetryable(throwable: RetryableException) {
        // A retryable error is shown to the user as a dialog built from the exception.
        showRetryableDialog(throwable)
    }
}
