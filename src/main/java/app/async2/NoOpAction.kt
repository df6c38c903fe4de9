/*
 * Shared callback that does nothing; the default for onBlocked.
 */
package app.async2

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
