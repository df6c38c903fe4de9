/*
 * Outcome of the password screen: a submitted password or a dismissal.
 */
package password.input

sealed class PasswordInputEvent {
    data class Success(val password: String) : PasswordInputEvent()
    object Dismissed : PasswordInputEvent()
}
