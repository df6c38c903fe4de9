/*
 * Holds two builders. One builds an AutoClearedValue bound to a fragment. The other wraps its
 * arguments in a LazyStateMachine, which creates the machine on first read from the state saved in
 * the SavedStateHandle, or from initialState if none is saved, and writes later states that pass
 * isSubjectToSaving back to the handle.
 */
package app.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import app.di.modules.SpecFactory
import app.statemachine.StateMachine
import jp.co.qualatro.rgra.common.AutoClearedValue
import kotlinx.coroutines.CoroutineScope

/**
 * FragmentStateFactory - 状態管理ファクトリー
 *
 * ステートマシンやオートクリア値を生成します。
 */
object FragmentStateFactory {
  
  /**
   * Fragment に紐付いた自動クリア値を生成
   */
  fun <T : Any> autoCleared(fragment: Fragment): AutoClearedValue<T> {
    return AutoClearedValue(fragment)
  }
  
  /**
   * ステートマシンを遅延生成する Lazy プロパティを生成
   *
   * SavedStateHandle を使用して状態を保存・復元します。
   * isSubjectToSaving を満たす状態のみ保存されます。
   */
  fun <T : Any, A : Any> createLazyStateMachine(
    factory: SpecFactory<T, A>,
    savedStateHandle: SavedStateHandle,
    scope: CoroutineScope,
    initialState: T? = null,
    stateKey: String? = null,
    isSubjectToSaving: (T) -> Boolean
  ): Lazy<StateMachine<T, A>> {
    // Nothing is created here; the factory runs only when value is first read.
    return LazyStateMachine(
      factory = factory,
      scope = scope,
      initialState = initialState,
      savedStateHandle = savedStateHandle,
      stateKey = stateKey,
      isSubjectToSaving = isSubjectToSaving
    )
  }
}
