/*
 * The minimal store that handlers see: read the current state and dispatch actions.
 */
package app.statemachine

interface StateStore<STATE, ACTION> {
    fun dispatch(action: ACTION)
    val state: STATE
}
