/*
 * Sets up the process at startup: night mode, emoji fonts, the dependency module and the security
 * provider. It then connects the session state machine to navigation through flows collected on a
 * main-thread scope. Logout states open a logout screen, and the first active login pushes the
 * messaging token. The ActivityController's finish flow and the module's callback both restart the
 * app through one kill-then-splash relaunch.
 */
package jp.co.qualatro.rgra.app

import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.provider.FontRequest
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.lifecycle.ProcessLifecycleOwner
import app.authflow.AppStateMachine
import app.authflow.SessionState
import app.authflow.SessionState2
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.messaging.FirebaseMessaging
import di.AppModule
import env.Env
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.feature.passcode.logout.PasscodeLogoutActivity
import jp.co.qualatro.rgra.feature.settings.logout.logging_out.LoggingOutActivity
import jp.co.qualatro.rgra.mpp.domain.LogoutReason
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import logging2.CrashlyticsTree
import timber.log.Timber

class MebukiApplication: BaseApplication() {
    companion object {
        const val DEFAULT_MODE: Int = 0
    }

    /**
     * Set by nothing in this class, and onCreate first reads it after super.onCreate, so it must
     * be assigned by then or the read throws UninitializedPropertyAccessException.
     */
    lateinit var stateMachine: AppStateMachine

    private val scope: CoroutineScope by lazy(ScopeFactory)

    /**
     * Lazy, so stateMachine is read on first use in onCreate rather than at construction.
     */
    private val activityController: ActivityController by lazy { ActivityController(this, stateMachine) }

    init {
        // モック・ローカル環境のみシステムのダークモード設定に従う
        AppCompatDelegate.setDefaultNightMode(
            if (setOf("tlbmock", "tlblocal").contains("prod")) {
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            } else {
                AppCompatDelegate.MODE_NIGHT_NO
            }
        )
    }

    override fun onCreate() {
        Timber.plant(CrashlyticsTree())
        // 絵文字サポートの初期化
        val fontRequest = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji Compat",
            R.array.com_google_android_gms_fonts_certs
        )
        val config: EmojiCompat.Config = FontRequestEmojiCompatConfig(this, fontRequest)
        // Makes EmojiCompat draw every emoji with the downloaded font, not only those the system
        // cannot render.
        config.setReplaceAll(true)
        EmojiCompat.init(config)

        AppModule.initialize(
            applicationContext,
            Env(
                "examplebank",
                "prod",
                "com.example.bankingapp",
                "1.8.0",
                "apl.mobile.bank.example",
                "mfg",
                "auth.mobile.bank.example",
                "auth",
            ),
            InstanceHolder.INSTANCE
        ) {
            // This callback uses the same kill-and-splash relaunch as the finish flow.
            restartApplication()
        }

        super.onCreate()
        // Nothing here waits for the install; its result arrives on InstallResultListener.
        ProviderInstaller.installIfNeededAsync(this, InstallResultListener(this))

        // 状態機械の初期化（完了は待たない）
        scope.launch {
            stateMachine.initialize()
        }

        ProcessLifecycleOwner.get().lifecycle.addObserver(activityController)
        registerActivityLifecycleCallbacks(activityController)

        // The scope is never cancelled, so this collection lasts for the whole process.
        stateMachine.observeState()
            .filterIsInstance<SessionState2.LogoutState>()
            .onEach {
                // NEW_TASK is needed when starting from an application context, and CLEAR_TASK
                // removes earlier screens from the task. Reasons other than these two cause no
                // navigation.
                when (it.reason) {
                    LogoutReason.ByUser -> {
                        startActivity(
                            Intent(
                                this@MebukiApplication,
                                LoggingOutActivity::class.java
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        )
                    }
                    LogoutReason.PassCodeError -> startActivity(
                        Intent(
                            this@MebukiApplication,
                            PasscodeLogoutActivity::class.java
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    )
                    else -> {}
                }
            }
            .launchIn(scope)

        // take(1) ends collection after the first active login, so later logins do not resend the
        // token.
        stateMachine.observeState()
            .filterIsInstance<SessionState2.LoginState.ActiveLoginState>()
            .take(1)
            .onEach {
                // ログイン状態になった最初の一度だけ、プッシュトークンの更新を指示する
                runCatching {
                    val nextToken = FirebaseMessaging.getInstance().token.await()

                    // A null token is turned into an exception by error(). runCatching catches it
                    // along with any failure from await, and the error is logged.
                    stateMachine.dispatch(SessionState.UpdatePushToken(nextToken ?: error("fcm token can't get")))
                }.onFailure {
                    Timber.e(it)
                }
            }
            .launchIn(scope)

        // ActivityControllerから終了が通知されたらアプリケーションを再起動する
        scope.launch {
            activityController.getFinishFlow().collect {
                restartApplication()
            }
        }
    }

    private fun restartApplication() {
        val killIntent: Intent = Intent(this, ApplicationKillActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        val rootIntent = Intent(this, SplashActivity::class.java)
        // Both are started in order: the kill activity clears the task and finishes, which leaves
        // SplashActivity as the new root.
        startActivities(arrayOf(killIntent, rootIntent))
    }

    /**
     * メインスレッドで動くコルーチンスコープを生成する
     */
    private object ScopeFactory: () -> CoroutineScope {
        override fun invoke(): CoroutineScope {
            // SupervisorJob stops a failing child from cancelling its siblings.
            return CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        }
    }
}
