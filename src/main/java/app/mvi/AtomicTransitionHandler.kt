package app.mvi

/** アトミックな状態遷移のサイドエフェクト設定クラス */
interface AtomicTransitionHandler<STATE : Any, ACTION : Any,
        SIDE_EFFECT : app.statemachine.TransitionHandler<STATE, ACTION>> :
    SideEffectBase<STATE, ACTION, SIDE_EFFECT> {
    /** 通常 */
    fun sideEffectFor(state: STATE, action: ACTION): SIDE_EFFECT?
}
