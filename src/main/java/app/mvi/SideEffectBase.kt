package app.mvi

import app.statemachine.SideEffect

/** サイドエフェクト設定クラスの大元 */
interface SideEffectBase<STATE : Any, ACTION : Any, SIDE_EFFECT : SideEffect>
