package app.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import app.di.modules.SimpleFactory
import app.statemachine.StateMachine
import kotlin.properties.PropertyDelegateProvider
import kotlin.properties.ReadOnlyProperty

/**
 * FragmentStateMachineFactory
 *
 * Fragment のライフサイクルに対応するステートマシンを生成するユーティリティ。
 * ViewLifecycleProperty を使用して ViewLifecycle に紐付いたステートマシンを管理します。
 *
 * 使用例:
 * ```
 * private val myViewModel: MyViewModel by createFragmentStateMachine {
 *   MyViewModelFactory(...).create()
 * }
 * ```
 */
fun <T : StateMachine<*, *>> Fragment.createFragmentStateMachine(
  factory: () -> T
): ReadOnlyProperty<Fragment, T> {
  // The factory lambda is handed to ViewLifecycleProperty, which decides when it runs and when its
  // value is dropped.
  return ViewLifecycleProperty(this, factory)
}

/**
 * SavedIdStateMachine を生成
 *
 * ステートマシンの ID を SavedStateHandle に保存することで
 * 画面回転後も同じステートマシンを復元可能にします。
 */
fun <T : StateMachine<*, *>> createSavedIdStateMachine(
  factory: SimpleFactory<T>,
  savedStateHandle: SavedStateHandle,
  stateKey: String? = null
): Lazy<T> {
  // A null stateKey falls back to the default ID key shared with InitialStateMachine.
  return SavedIdStateMachine(factory, savedStateHandle, stateKey)
}

/** The callers' object form of the functions above; the fragment comes from the property's owner. */
object FragmentStateMachineFactory {
  fun <T> createFragmentStateMachine(factory: () -> T): PropertyDelegateProvider<Fragment, ReadOnlyProperty<Fragment, T>> =
    PropertyDelegateProvider { fragment, _ -> ViewLifecycleProperty(fragment, factory) }

  fun <T : StateMachine<*, *>> createSavedIdStateMachine(
    factory: SimpleFactory<T>,
    savedStateHandle: SavedStateHandle,
    stateKey: String? = null
  ): Lazy<T> = app.dialog.createSavedIdStateMachine(factory, savedStateHandle, stateKey)
}
