/*
 * A Lazy holder that builds a state machine through a KeyedFactory on first read. It passes the
 * factory an ID kept in the SavedStateHandle, together with the fixed initial state. Because the
 * ID is reused once the handle is restored, the factory gets the same key again. The instance is
 * cached for every later read.
 */
package app.dialog

import androidx.lifecycle.SavedStateHandle
import app.di.modules.KeyedFactory
import logging.Logger
import app.statemachine.StateMachine
import java.util.UUID

/**
 * InitialStateMachine
 *
 * 初期状態を指定できるステートマシン遅延初期化パターンです。
 * SavedIdStateMachine と同様に、SavedStateHandle を使用してステートマシンの ID を保持しますが、
 * KeyedFactory を使用することで生成時に初期状態を指定可能にしています。
 */
class InitialStateMachine<S : Any, T : StateMachine<S, *>>(
  private val initialState: S,
  private val factory: KeyedFactory<T, S>,
  private val savedStateHandle: SavedStateHandle,
  private val stateKey: String?
) : Lazy<T> {
  
  private var stateMachine: T? = null
  
  override val value: T
    get() {
      stateMachine?.let { return it }
      
      Logger.info("start initialize")
      
      // SavedStateHandle から既存のIDを取得、または新規作成
      val key = stateKey ?: "STATE_MACHINE_ID_KEY"
      val savedId = savedStateHandle.get<String>(key)
      
      Logger.info("savedId: $savedId")
      
      // On the first read with no saved ID, a random UUID is made and stored under key
      // (STATE_MACHINE_ID_KEY when stateKey is null). A holder built later from the restored
      // handle then gets that same ID back.
      val uniqueId = savedId ?: UUID.randomUUID().toString().also {
        savedStateHandle[key] = it
      }
      
      // KeyedFactory を使用してステートマシンを生成（初期状態を指定）
      val newStateMachine = factory.create(uniqueId, initialState)
      Logger.info("sm: ${newStateMachine.state}")
      
      stateMachine = newStateMachine
      return newStateMachine
    }
  
  override fun isInitialized(): Boolean = stateMachine != null
}
