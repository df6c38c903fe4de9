/*
 * Actions fed to MiscTopStore: Start, Load, Reload and Retry select side effects, while the rest
 * carry outcomes the side effects dispatch back.
 */
package app.misc.top

import app.contact.ContactInfo

sealed class MiscTopAction {

    object Start : MiscTopAction()

    object Unavailable : MiscTopAction()

    object Available : MiscTopAction()

    data class Fail(val throwable: Throwable) : MiscTopAction()

    object Load : MiscTopAction()

    object Reload : MiscTopAction()

    object Retry : MiscTopAction()

    data class Succeed(val misc: ContactInfo) : MiscTopAction()
}
