package app.mvi

import app.statemachine.ActionHandler
import app.statemachine.StateHandler

/** 各状態を介した際に発行されるログの設定クラス */
class LoggerTransitionHandler<STATE : Any, ACTION : Any> :
    SuspendTransitionHandler<STATE, ACTION, ActionHandler<STATE, ACTION>>,
    PlainTransitionHandler<STATE, ACTION, StateHandler<STATE, ACTION>> {

    /**
     * Each call builds a new LoggerSideEffect, which serves as both StateHandler and
     * ActionHandler.
     */
    override fun sideEffectFor(prevState: STATE, action: ACTION): StateHandler<STATE, ACTION> = LoggerSideEffect<STATE, ACTION>()

    override fun suspendSideEffectFor(prevState: STATE, action: ACTION): ActionHandler<STATE, ACTION> = LoggerSideEffect<STATE, ACTION>()
}
