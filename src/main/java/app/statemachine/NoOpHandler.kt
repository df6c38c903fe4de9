/*
 * A transition callback that accepts any result and does nothing.
 */
package app.statemachine

internal object NoOpHandler : (StateMachine.Transition.Result<*, *>) -> Unit {
    override fun invoke(transition: StateMachine.Transition.Result<*, *>) {
        // no op
    }
}
