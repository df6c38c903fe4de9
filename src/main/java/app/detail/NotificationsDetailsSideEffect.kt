/*
 * Carries the request that handleSideEffect sends to the repository.
 */
package app.detail

import app.request.NotificationsDetailReq
import app.statemachine.SideEffect

data class NotificationsDetailsSideEffect(
    val request: NotificationsDetailReq,
) : SideEffect
