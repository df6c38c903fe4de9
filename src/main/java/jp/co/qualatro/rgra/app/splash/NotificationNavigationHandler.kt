/*
 * Decides where the splash screen goes when it was opened from a push notification. A ProcessState
 * just calls activity.navigate() with no stack. A LoginState first puts a TopActivity intent, with
 * its tab chosen from the push message type, at the front of the caller-supplied intentList. It
 * then adds every intent to stackBuilder in list order and launches that stack, while any other
 * state throws.
 */
package jp.co.qualatro.rgra.app.splash

import android.app.TaskStackBuilder
import android.content.Intent
import app.authflow.SessionState2 as AppState
import jp.co.qualatro.rgra.common.push.MessageType
import jp.co.qualatro.rgra.feature.top.Tab
import jp.co.qualatro.rgra.feature.top.TopActivity
import app.push2.PushMessage

/**
 * プッシュ通知から各画面へ遷移するハンドラ
 *
 * @param activity SplashActivity
 * @param messageResolver プッシュ通知メッセージResolver
 * @param intentList プッシュ通知から各画面へ遷移するのに必要なIntentのリスト
 * @param stackBuilder TopActivity のIntentを含むTaskStackBuilder
 */
class NotificationNavigationHandler(
    private val activity: SplashActivity,
    private val messageResolver: PushMessage,
    private val intentList: ArrayList<Intent>,
    private val stackBuilder: TaskStackBuilder
) : (AppState) -> Unit {
    override fun invoke(state: AppState) {
        when (state) {
            is AppState.LoginEffect.ProcessState -> activity.navigate()
            is AppState.LoginState -> {
                // Transaction, deposit and withdraw messages open the Deposit tab, and every other
                // message type falls back to Home.
                val tab = when (messageResolver.messageType) {
                    MessageType.TRANSACTION, MessageType.DEPOSIT, MessageType.WITHDRAW -> Tab.Deposit
                    else -> Tab.Home
                }

                // リンク先のActivityの起点をTopActivityとする
                // ClearTop を指定し、Top以外のActivityを消す
                intentList.add(
                    0, TopActivity.createIntent(
                        activity,
                        tab,
                        isClearIfAbsent = false
                    ).apply {
                        // These flags go on TopActivity, the first intent in the stack, so
                        // launching it clears the existing task instead of stacking on top of it.
                        this.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                    }
                )
                // Order sets the back stack: TopActivity at index 0 becomes the root and the
                // notification's intents sit above it. Because intentList and stackBuilder are
                // mutated in place, each call adds to whatever earlier calls left there.
                intentList.forEach {
                    stackBuilder.addNextIntent(it)
                }
                // TaskStackBuilder経由ですべてのアクティビティを立ち上げる
                activity.navigate(stackBuilder)
            }
            else -> throw IllegalStateException("Invalid state.")
        }
    }
}
