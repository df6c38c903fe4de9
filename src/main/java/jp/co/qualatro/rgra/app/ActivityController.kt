/*
 * Ties screen routing and a passcode lock to lifecycle events. The observed owner's onStart and
 * onStop move one shared lock status between Locked, Unlocked and Challenging, and open the
 * passcode overlay when the login state asks for a lock. For each created activity,
 * onActivityCreated listens for that activity's own completion events and picks the next screen
 * from the current login state. The splash routes only once the lock status is Unlocked, and a
 * trading-status screen reports back through a shared event that lets the waiting splash or
 * first-step screen go on to the top screen.
 */
package jp.co.qualatro.rgra.app

import android.app.Activity
import android.app.Application
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.authflow.SessionState2 as AppState
import app.authflow.AppStateMachine
import binding.OverlayViewBinding
import flowext.toSharedFlow
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.app.splash.SplashActivity
import jp.co.qualatro.rgra.common.extension.presentScreen
import jp.co.qualatro.rgra.common.extension.startScreen
import jp.co.qualatro.rgra.feature.firststep.FirstStepActivity
import jp.co.qualatro.rgra.feature.passcode.PasscodeOverlayActivity
import jp.co.qualatro.rgra.feature.top.TopActivity
import jp.co.qualatro.rgra.feature.tradingstatus.TradingStatusActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.dialog.TaskStackNavigator
import logging.Logger

/**
 * Serves as both an activity-lifecycle callback and a lifecycle observer, and the two roles share
 * lockStatus and selfCompletedEvents.
 */
class ActivityController(
    private val app: MebukiApplication,
    private val appState: AppStateMachine
) : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    /**
     * A SupervisorJob keeps one failing coroutine from cancelling the others in scope, and
     * Main.immediate runs work at once when the caller is already on the main thread.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main.immediate)

    /**
     * Starts Locked, so the splash cannot route until onStart settles the status. Challenging is
     * set while the passcode overlay exists.
     */
    private val lockStatus = MutableStateFlow<LockStatus>(LockStatus.Locked)
    /**
     * There is no replay, so an emission reaches only collectors active at that moment. The single
     * slot with DROP_OLDEST keeps emit from suspending.
     */
    private val selfCompletedEvents =
        MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Emitted when a screen is created while the state is still InitContext, and exposed read-only
     * through getFinishFlow.
     */
    private val finishEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)


    private fun lock() { lockStatus.value = LockStatus.Locked }
    private fun unlock() { lockStatus.value = LockStatus.Unlocked }
    fun getFinishFlow(): Flow<Unit> = finishEvents.asSharedFlow()

    // 指定した画面から発行された完了イベントのみを通す
    private fun <A> selfCompleted(activity: A): Flow<Pair<Activity, TaskStackBuilder?>>
            where A : Activity, A : TaskStackNavigator {
        // Compares by reference, so another instance of the same activity class does not pass.
        // Each pair carries an optional TaskStackBuilder for the next stack.
        return activity.events.filter { it.first === activity }
    }

    override fun onCreate(owner: LifecycleOwner) {
        scope.launch {
            // 取引状況の更新が不要な場合は完了を通知する
            val state = appState.observeState()
                .filterIsInstance<AppState.LoginState>()
                .first()
            // Emits the "trading status done" signal up front when no update is needed, but only
            // collectors already present receive it.
            if (!state.updateTradingStatus) selfCompletedEvents.emit(Unit)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        scope.launch { lock() }
    }

    override fun onStart(owner: LifecycleOwner) {
        scope.launch {
            // Skips earlier states such as InitContext and waits for the first ProcessState or
            // LoginState, whose shouldLock result decides the branch.
            val shouldLock = appState.observeState()
                .first { it is AppState.LoginEffect.ProcessState || it is AppState.LoginState }
                .shouldLock()
            // The Challenging check stops a second overlay from opening while one is already being
            // answered.
            if (shouldLock && lockStatus.value != LockStatus.Challenging) {
                lock()
                // FLAG_ACTIVITY_NEW_TASK is required because the start comes from the application
                // context, not from an activity.
                app.startActivity(
                    Intent(app, PasscodeOverlayActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            } else {
                unlock()
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // A screen other than splash or the kill screen created while the state is still
        // InitContext is logged, and a finish event is sent. Routing below still goes on.
        if (activity is AppCompatActivity &&
            activity !is SplashActivity &&
            activity !is ApplicationKillActivity &&
            appState.state is AppState.LoginEffect.InitContext) {
                Logger.e(
                    IllegalAppStateException(
                        "AppState should not be AppState.LoginEffect.InitContext in " +
                                "${activity.javaClass.name}, activity controller's hash code is ${hashCode()}"
                    )
                )
                // emit is a suspend call, so it runs in the controller scope.
                scope.launch { finishEvents.emit(Unit) }
        }


        // Only TaskStackNavigator screens expose the events that selfCompleted filters, so other
        // activities get no routing.
        if (activity !is TaskStackNavigator) return

        when (activity) {
            is SplashActivity -> {
                activity.lifecycleScope.launchWhenStarted {
                    // パスコード認証中であれば、少し待ってからパスコード画面を再表示する
                    if (lockStatus.first() == LockStatus.Challenging) {
                        delay(500)
                        app.startActivity(
                            Intent(app, PasscodeOverlayActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }

                // combine re-emits when either side changes. For example, a completion while
                // Locked maps to null and is dropped, then unlock re-pairs that latest completion
                // with Unlocked and routing runs.
                activity.lifecycleScope.launchWhenStarted {
                    selfCompleted(activity)
                        .combine(lockStatus) { completed, status -> completed.takeIf { status == LockStatus.Unlocked } }
                        .filterNotNull()
                        .collect { (_, builder) ->
                            // The splash routes once: a later completion (its transition on each state change, a
                            // second unlock) finds the marker that the first one left.
                            if (activity.intent.hasExtra("KEY_COMPLETED")) return@collect
                            // The marker stays in the intent and is saved by
                            // onActivitySaveInstanceState. It holds the builder's intents, or an
                            // empty array when there is no builder.
                            activity.intent.putExtra("KEY_COMPLETED", builder?.intents ?: arrayOf<Parcelable>())
                            if (builder != null) {
                                // A supplied back stack takes priority over state-based routing.
                                builder.startActivities()
                                return@collect
                            }
                            when (val state = appState.state) {
                                is AppState.LoginEffect.ProcessState -> {
                                    // The process state leads to the first-step screen, and the
                                    // splash is closed.
                                    activity.startScreen { FirstStepActivity.start(activity) }
                                    activity.finish()
                                }
                                is AppState.LoginState -> {
                                    // The splash stays open until TradingStatusActivity completes,
                                    // then moves to the top screen.
                                    if (state.updateTradingStatus) {
                                        activity.presentScreen {
                                            activity.startActivity(Intent(activity, TradingStatusActivity::class.java))
                                        }
                                        activity.lifecycleScope.launchWhenStarted {
                                            // Collects only while started, and each signal starts
                                            // the top screen and finishes the splash.
                                            selfCompletedEvents.collect {
                                                delay(100)
                                                TopActivity.start(activity)
                                                activity.overridePendingTransition(0, 2130771999)
                                                activity.finish()
                                            }
                                        }
                                    } else {
                                        delay(100)
                                        TopActivity.start(activity)
                                        activity.overridePendingTransition(0, 2130771999)
                                        activity.finish()
                                    }
                                }
                                else -> {}
                            }
                        }
                }
            }
            is PasscodeOverlayActivity -> {
                // Set on creation, so onStart will not launch another overlay over this one.
                lockStatus.value = LockStatus.Challenging
                val completed = selfCompleted(activity)
                activity.lifecycleScope.launch {
                    // repeatOnLifecycle collects between each start and stop, and starts again
                    // after the overlay returns to the foreground.
                    activity.repeatOnLifecycle(Lifecycle.State.STARTED){
                        completed.collect {
                            // Unlocked releases the splash's combine if a completion is waiting
                            // there.
                            unlock()
                            activity.finish()
                        }
                    }
                }
            }
            is FirstStepActivity -> {
                val completed = selfCompleted(activity).toSharedFlow(scope)
                activity.lifecycleScope.launch {
                    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        completed.collect {
                            // Marks this screen as having routed, using an Int marker rather than
                            // the splash's intent array.
                            activity.intent.putExtra("KEY_COMPLETED", 1)
                            val state = appState.state
                            // Outside LoginState only the marker is written, and the screen stays.
                            if (state is AppState.LoginState) {
                                if (state.updateTradingStatus) {
                                    activity.startActivity(Intent(activity, TradingStatusActivity::class.java))
                                    activity.overridePendingTransition(2130772008, 2130771992)
                                    activity.lifecycleScope.launchWhenStarted {
                                        selfCompletedEvents.collect {
                                            delay(100)
                                            TopActivity.start(activity)
                                            activity.overridePendingTransition(2130772010, 2130772014)
                                            activity.finish()
                                        }
                                    }
                                } else {
                                    delay(100)
                                    TopActivity.start(activity)
                                    activity.overridePendingTransition(2130772010, 2130772014)
                                    activity.finish()
                                }
                            }
                        }
                    }
                }
            }
            is TradingStatusActivity -> {
                val completed = selfCompleted(activity)
                activity.lifecycleScope.launch {
                    activity.repeatOnLifecycle(Lifecycle.State.STARTED){
                        completed.collect {
                            // Signals a waiting splash or first-step screen to move on to the top
                            // screen, then closes this one.
                            selfCompletedEvents.emit(Unit)
                            activity.finish()
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // The overlay is added only in ViewFlags state, and only if the activity has no view with
        // that id yet, so repeated resumes do not stack copies.
        if ((appState.state is AppState.LoginState.ViewFlags) && activity.findViewById<ConstraintLayout>(R.id.resona_rl) == null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            activity.addContentView(OverlayViewBinding.inflate(LayoutInflater.from(activity)).root, ViewGroup.LayoutParams(-1, -2))
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Stores the activity's intent, including any KEY_COMPLETED marker, in the saved state.
        outState.putParcelable("KEY_CONTROLLER_INTENT", activity.intent)
    }

    override fun onActivityStarted(activity: Activity) {}

}
