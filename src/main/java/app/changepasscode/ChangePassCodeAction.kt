/*
 * Actions the pass-code machine reacts to: user entry of a new code, dismissal, and the two save
 * outcomes.
 */
package app.changepasscode

sealed class ChangePassCodeAction {
    data class InputNewPassCode(val newPassCode: String) : ChangePassCodeAction()
    object Dismiss : ChangePassCodeAction()
    object Succeeded : ChangePassCodeAction()
    data class Fail(val throwable: Throwable) : ChangePassCodeAction()

}
