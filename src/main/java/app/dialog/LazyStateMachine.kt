/*
 * Lazily builds a state machine from a SpecFactory, handing it the scope's coroutine context and
 * either the state saved under stateKey or initialState. Once the machine exists, its state flow
 * is collected in the same scope. Each state accepted by isSubjectToSaving is written to the
 * handle through SaveStateAction, so a recreated owner resumes from the last saved state.
 */
package app.dialog

import androidx.lifecycle.SavedStateHandle
import app.di.modules.SpecFactory
import logging.Logger
import app.statemachine.StateMachine
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * ステートマシン Lazy プロパティ
 *
 * 初回アクセス時にステートマシンを生成します。
 * SavedStateHandle を使用して状態の保存と復元を行います。
 */
class LazyStateMachine<S : Any, A : Any>(
  private val factory: SpecFactory<S, A>,
  private val scope: CoroutineScope,
  private val initialState: S?,
  val savedStateHandle: SavedStateHandle,
  stateKey: String?,
  val isSubjectToSaving: (S) -> Boolean
) : Lazy<StateMachine<S, A>> {
  
  val stateKey: String = stateKey ?: "STATE_MACHINE_STATE_KEY"
  
  private var stateMachine: StateMachine<S, A>? = null
  
  override val value: StateMachine<S, A>
    get() {
      stateMachine?.let { return it }
      
      Logger.info("start initialize")
      
      // The ID is new on every creation; only the saved state carries over across recreation.
      val uniqueId = UUID.randomUUID().toString()
      
      // 保存されている状態を復元
      val savedState = savedStateHandle.get<S>(stateKey) ?: initialState
      
      // savedState is null when nothing is saved and initialState is null, and the factory then
      // receives null.
      val newStateMachine = factory.create(uniqueId, scope.coroutineContext, savedState)
      Logger.info("sm: ${newStateMachine.state}")
      
      stateMachine = newStateMachine
      
      // 保存対象の状態変更時に自動保存
      observeStateAndSave(newStateMachine, scope)
      
      return newStateMachine
    }
  
  override fun isInitialized(): Boolean = stateMachine != null
  
  /**
   * 状態の変更を監視して SavedStateHandle へ保存
   */
  private fun observeStateAndSave(
    stateMachine: StateMachine<S, A>,
    scope: CoroutineScope
  ) {
    val saveStateAction = SaveStateAction(this)
    
    // States rejected by isSubjectToSaving leave the previously saved value in the handle.
    FilteredFlow(
      upstream = stateMachine.observeState(),
      filterCondition = isSubjectToSaving
    ).onEach { saveStateAction(it) }.launchIn(scope)
  }
}
