package app.dialog

/**
 * 状態保存用 suspend 関数
 *
 * 受け取った状態を SavedStateHandle へ保存する軽量実装です。
 * Flow.onEach() で使用することを想定しています。
 */
class SaveStateAction<T : Any>(
  private val stateMachine: LazyStateMachine<T, *>
) {
  
  suspend operator fun invoke(state: T) {
    // Overwrites any earlier value under stateKey. The state must be a type SavedStateHandle can
    // store.
    stateMachine.savedStateHandle[stateMachine.stateKey] = state
  }
}
