/*
 * Adapts a Matcher into a predicate function by delegating to matches.
 */
package app.statemachine

internal class TransitionMapper(private val matcher: StateMachine.Matcher<Any, Any>) :
    (Any) -> Boolean {
    override fun invoke(value: Any): Boolean = matcher.matches(value)
}
