/*
 * Returns a new LoggerSideEffect for any state and action from both lookups; that class implements
 * StateHandler and ActionHandler, so it meets both interfaces' bounds.
 */
package app.mvi

/** 各状態を介した際に発行されるログの設定クラス */
class LoggerTransitionHandler<STATE : Any, ACTION : Any> :
    SuspendTransitionHandler<STATE, ACTION, LoggerSideEffect<STATE, ACTION>>,
    PlainTransitionHandler<STATE, ACTION, LoggerSideEffect<STATE, ACTION>> {

    override fun sideEffectFor(prevState: STATE, action: ACTION): LoggerSideEffect<STATE, ACTION> = LoggerSideEffect<STATE, ACTION>()

    override fun suspendSideEffectFor(prevState: STATE, action: ACTION): LoggerSideEffect<STATE, ACTION> = LoggerSideEffect<STATE, ACTION>()
}
