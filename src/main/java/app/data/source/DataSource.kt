/*
 * Declares a suspendable source that refreshes and executes phone-number update requests.
 */
package app.data.source

import phone.UpdatePhoneNumberRequest

interface DataSource {
        suspend fun refresh()

        suspend fun execute(request: UpdatePhoneNumberRequest)
}
