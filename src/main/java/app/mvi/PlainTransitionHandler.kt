package app.mvi

import app.statemachine.StateHandler

/** 同期的な状態遷移のサイドエフェクト設定クラス */
interface PlainTransitionHandler<STATE : Any, ACTION : Any,
        SIDE_EFFECT : StateHandler<STATE, ACTION>> :
    SideEffectBase<STATE, ACTION, SIDE_EFFECT> {
    /** 状態とアクションに対応するサイドエフェクトを返す */
    fun sideEffectFor(state: STATE, action: ACTION): SIDE_EFFECT
}
