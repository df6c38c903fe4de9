package app.authflow

import app.statemachine.StateMachine

/** The builder of one app-state config, as the setups in this package take it. */
internal typealias StateConfigBuilder<S> = StateMachine.GraphBuilder<SessionState2, SessionState>.StateConfigBuilder<S>

/** What the handlers in this package return: the state to move to. */
internal typealias MatchResult<S> = StateMachine.Transition<SessionState2>
internal typealias TransitionOrStay<S, E> = StateMachine.Transition<SessionState2>

internal fun transitionTo(current: SessionState2, newState: SessionState2) = StateMachine.Transition(newState)

internal fun stay(current: SessionState2) = StateMachine.Transition(current)
