package app.dialog

import androidx.lifecycle.SavedStateHandle
import app.di.modules.KeyedFactory
import app.di.modules.SimpleFactory
import app.statemachine.StateMachine

/**
 * StateMachine Factory Extension
 *
 * KeyedFactory に対する拡張関数で、ステートマシンを SavedStateHandle で管理します。
 * 画面回転後も安全にステートマシンを復元可能にします。
 *
 * 使用例:
 * ```
 * private val stateMachine = myKeyedFactory.createInitialStateMachine(
 *   savedStateHandle,
 *   null
 * ) { InitialState() }
 * ```
 */
fun <S : Any, T : StateMachine<S, *>> KeyedFactory<T, S>.createInitialStateMachine(
  savedStateHandle: SavedStateHandle,
  stateKey: String? = null,
  initialStateFactory: () -> S
): Lazy<T> {
  // initialStateFactory runs here, once, even if the lazy value is never read.
  return InitialStateMachine(
    initialStateFactory(),
    this,
    savedStateHandle,
    stateKey
  )
}

/**
 * 値を Event で包む拡張関数
 */
fun <T : Any> T.wrap(): Event<T> = Event(this)

/**
 * The helpers above as the view models call them through the class name.
 */
object StateMachineUtils {
  fun <S : Any, T : StateMachine<S, *>> createInitialStateMachine(
    factory: KeyedFactory<T, S>,
    savedStateHandle: SavedStateHandle,
    key: String? = null,
    initialStateFactory: () -> S
  ): Lazy<T> = factory.createInitialStateMachine(savedStateHandle, key, initialStateFactory)

  fun <T : Any> wrap(value: T): Event<T> = value.wrap()
}

/**
 * The view models' form of [createSavedIdStateMachine]: the machine is built on first read, under
 * an ID kept in the SavedStateHandle so a recreated view model gets the same machine back.
 */
fun <T : StateMachine<*, *>> SimpleFactory<T>.lazyStateMachine(
  savedStateHandle: SavedStateHandle,
  stateKey: String? = null
): Lazy<T> = createSavedIdStateMachine(this, savedStateHandle, stateKey)
