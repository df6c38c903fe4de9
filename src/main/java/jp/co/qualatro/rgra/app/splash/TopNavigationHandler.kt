/*
 * Builds and launches the back stack that leaves the splash screen, based on the session state and
 * a deep-link transition type. For a ProcessState the stack starts with FirstStepActivity, and the
 * linked intents are placed above it only for inquiry and store-search links. For a LoginState the
 * linked intents are placed under a TopActivity on the Home tab. Both paths fill the shared
 * stackBuilder and then call activity.navigate with it, while any other state throws before
 * navigating.
 */
package jp.co.qualatro.rgra.app.splash

import android.app.TaskStackBuilder
import android.content.Intent
import app.authflow.SessionState2 as AppState
import jp.co.qualatro.rgra.common.dynamiclink.TransitionType
import jp.co.qualatro.rgra.feature.firststep.FirstStepActivity
import jp.co.qualatro.rgra.feature.top.Tab
import jp.co.qualatro.rgra.feature.top.TopActivity
import app.transition.TransitionState

/**
 * トップ画面へ遷移する Handler
 *
 * @param transitionResolver ディープリンクにより遷移先を定義する Resolver
 * @param intentList 遷移後の TopActivity の後ろのIntentリスト
 * @param activity SplashActivity
 * @param stackBuilder TopActivity の Intentを含むTaskStackBuilder
 */
class TopNavigationHandler(
    private val transitionResolver: TransitionState,
    private val intentList: ArrayList<Intent>,
    private val activity: SplashActivity,
    private val stackBuilder: TaskStackBuilder
) : (AppState) -> Unit {
    override fun invoke(state: AppState) {
        when (state) {
            is AppState.LoginEffect.ProcessState -> {
                // For any transition type other than these two, intentList is left untouched and
                // only FirstStepActivity is launched.
                when (transitionResolver.transitionType) {
                    TransitionType.INQUIRY,
                    TransitionType.STORE_SEARCH -> {
                        // お問い合わせと店舗検索の場合は
                        // FirstStepActivityの後にリンク先のActivityを設置する
                        intentList.add(0, Intent(activity, FirstStepActivity::class.java))
                        // Inserting at index 0 gives a stack of FirstStepActivity followed by the
                        // linked intents in their list order, so going back from a linked screen
                        // returns to FirstStepActivity.
                        intentList.forEach { stackBuilder.addNextIntent(it) }
                    }
                    else -> {
                        // 通常の場合
                        stackBuilder.addNextIntent(Intent(activity, FirstStepActivity::class.java))
                    }
                }
            }

            // ログイン済
            is AppState.LoginState -> {
                // リンク先のActivityの起点をTopActivityとする
                intentList.add(
                    0, TopActivity.createIntent(
                        activity,
                        Tab.Home,
                        transitionResolver.transitionType == TransitionType.MY_CARD_SETTINGS
                    ).apply {
                        // The third createIntent argument is true only for MY_CARD_SETTINGS links.
                        // These flags make the TopActivity root clear the existing task when it is
                        // launched.
                        this.addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK
                        )
                    }
                )
                // TopActivity was inserted at index 0, so it becomes the bottom of the stack.
                // Since intentList is mutated, each call adds another TopActivity in front.
                intentList.forEach { stackBuilder.addNextIntent(it) }
            }

            else -> {
                // Throwing here also skips the activity.navigate call below, so no stack is
                // launched for an unexpected state.
                throw IllegalStateException("Invalid state.")
            }
        }
        // TaskStackBuilder経由ですべてのアクティビティを立ち上げる
        activity.navigate(stackBuilder)
    }
}
