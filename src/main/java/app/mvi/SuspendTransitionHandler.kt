package app.mvi

import app.statemachine.ActionHandler

/** 非同期処理を伴う状態遷移のサイドエフェクト設定クラス */
interface SuspendTransitionHandler<STATE : Any, ACTION : Any,
        SIDE_EFFECT : ActionHandler<STATE, ACTION>> :
    SideEffectBase<STATE, ACTION, SIDE_EFFECT> {
    /** 非同期のアクションあり */
    fun suspendSideEffectFor(state: STATE, action: ACTION): SIDE_EFFECT
}
