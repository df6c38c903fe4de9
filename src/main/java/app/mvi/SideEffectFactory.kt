package app.mvi

import app.statemachine.TransitionHandler

/** 状態遷移ごとのサイドエフェクトを返す設定クラス（対象外の遷移では null） */
interface SideEffectFactory<STATE : Any, ACTION : Any> :
    AtomicTransitionHandler<STATE, ACTION, TransitionHandler<STATE, ACTION>>
