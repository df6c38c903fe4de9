package app.statemachine

/**
 * Marker for what a state machine hands to its side-effect handlers after a transition.
 */
interface SideEffect
