/*
 * Sealed hierarchy so a reducer can take one subtype as its parameter type, as the handlers in
 * this package do. Most entries are singletons with no data; the rest carry a lock flag, logout
 * reason, push token or throwable, and the start-up outcomes sit under InitResult.
 */
package app.authflow

import jp.co.qualatro.rgra.mpp.domain.LogoutReason
import jp.co.qualatro.rgra.mpp.domain.repository.firststep.model.FirstStepProcess

// 状態機械へ渡すイベント
sealed class SessionState {
  object Idle : SessionState()
  object Unlocked : SessionState()
  object Locked : SessionState()
  object Starting : SessionState()
  object Launched : SessionState()
  /**
   * LockState.Locked is a different type from the top-level Locked, so a match must name the one
   * it means.
   */
  sealed class LockState : SessionState() {
    object Open : LockState()
    object Locked : LockState()
  }

  object Toggled : SessionState()
  object Resolved : SessionState()
  object Cleared : SessionState()

  /**
   * Prepared, Progressed, Restored, Expired, Reset and Cancelled are plain classes rather than
   * objects, so each instance is separate and two instances compare unequal.
   */
  class Prepared : SessionState()
  object Refreshed : SessionState()
  object Loaded : SessionState()
  class Progressed : SessionState()

  class Restored : SessionState()

  data class LogOut(val reason: LogoutReason) : SessionState()

  sealed class InitResult : SessionState() {
    object InitPending : InitResult()

    /**
     * Carries the next first-step process and the lock flag; toString prints the shorter Succeed
     * label.
     */
    data class InitSucceeded(
        val continuation: FirstStepProcess,
        val shouldLock: Boolean
    ) : InitResult() {
      override fun toString(): String = "Succeed(continuation=$continuation, shouldLock=$shouldLock)"
    }

    data class InitStarted(val shouldLock: Boolean, val needRegisterTradingStatus: Boolean) :
        InitResult() {
      override fun toString(): String =
          "StartApp(shouldLock=$shouldLock, needRegisterTradingStatus=$needRegisterTradingStatus)"
    }

    data class InitLoggedOut(val reason: LogoutReason) : InitResult() {
      override fun toString(): String = "LoggedOut(reason=$reason)"
    }

    data class InitFailed(val throwable: Throwable) : InitResult() {
      override fun toString(): String = "Fail(throwable=$throwable)"
    }
  }

  object Awaiting : SessionState()
  data class BindLockSetting(val actualShouldLock: Boolean) : SessionState()
  class Expired : SessionState()
  object Stopped : SessionState()
  object Resumed : SessionState()
  object Paused : SessionState()
  object Finished : SessionState()

  object Begun : SessionState()
  data class DemoLoadFailed(val throwable: Throwable) : SessionState() {
    override fun toString(): String = "FailedToLoadDemo(throwable=$throwable)"
  }

  object Confirmed : SessionState()
  data class DemoLogoutFailed(val throwable: Throwable) : SessionState() {
    override fun toString(): String = "FailLogoutDemo(throwable=$throwable)"
  }

  object Dismissed : SessionState()
  data class UpdatePushToken(val pushToken: String) : SessionState()
  class Reset : SessionState()
  class Cancelled : SessionState()

}
