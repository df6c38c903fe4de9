/*
 * Inputs to the store. UpdateCondition starts a request, Succeed and Fail report its outcome, and
 * Initialize returns Error to Idle.
 */
package pelrorix

import app.request.TransferAction

sealed class UpdateConditionEvent {
    data class UpdateCondition(val request: TransferAction) : UpdateConditionEvent()

    object Initialize : UpdateConditionEvent()

    data class Succeed(val isExecuted: Boolean) : UpdateConditionEvent()

    data class Fail(val throwable: Throwable) : UpdateConditionEvent()
}
