/*
 * Writes two tagged log lines per step through Logger: handleAction logs the current state and
 * action under "before:", and handleTransition logs the transition result under "finally:".
 */
package app.mvi

import logging.Logger
import app.statemachine.ActionHandler
import app.statemachine.StateHandler
import app.statemachine.StateMachine
import app.statemachine.StateStore

/** 各状態を介した遷移時に発行されるログの設定クラス */
class LoggerSideEffect<STATE : Any, ACTION : Any> :
    ActionHandler<STATE, ACTION>,
    StateHandler<STATE, ACTION> {

    private val TAG = "LoggerSideEffect"

    override suspend fun handleAction(
        state: STATE,
        action: ACTION
    ) {
        log("before: currentState = $state, action = $action")
    }

    override suspend fun handleTransition(
        store: StateStore<STATE, ACTION>,
        transition: StateMachine.Transition.Result<STATE, ACTION>
    ) {
        log("finally: result = $transition")

    }

    /**
     * Both hooks pass through here, so every message carries the same tag prefix.
     */
    private fun log(message: String) = Logger.log(
        "$TAG : $message"
    )
}
