/*
 * A Lazy holder that builds a state machine through a SimpleFactory on first read. It uses an ID
 * stored in the SavedStateHandle under stateKey, or STATE_MACHINE_ID_KEY when stateKey is null.
 * The first read with no saved ID makes a random UUID and stores it, so a holder built later from
 * the restored handle passes the same ID to the factory. The machine is then cached for every
 * later read.
 */
package app.dialog

import androidx.lifecycle.SavedStateHandle
import app.di.modules.SimpleFactory
import logging.Logger
import app.statemachine.StateMachine
import java.util.UUID

/**
 * SavedIdStateMachine
 *
 * ステートマシンを遅延生成する Lazy 実装です。
 * ステートマシンの ID を SavedStateHandle に保存し、画面回転後も同じ ID で生成できます。
 */
class SavedIdStateMachine<T : StateMachine<*, *>>(
  private val factory: SimpleFactory<T>,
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
      
      val uniqueId = savedId ?: UUID.randomUUID().toString().also {
        savedStateHandle[key] = it
      }
      
      // ファクトリを使用してステートマシンを生成
      val newStateMachine = factory.create(uniqueId)
      Logger.info("sm: ${newStateMachine.state}")
      
      stateMachine = newStateMachine
      return newStateMachine
    }
  
  override fun isInitialized(): Boolean = stateMachine != null
}
