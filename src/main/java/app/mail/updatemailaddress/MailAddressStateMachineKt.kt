/*
 * Builds an update state machine using the shared graph config, starting in Idle unless another
 * state is passed.
 */
package app.mail.updatemailaddress

import app.network.api.RequestSender

fun createUpdateMailAddressStateMachine(
  mailAddressRepository: RequestSender,
  initialState: UpdateMailAddressState = UpdateMailAddressState.Idle
): UpdateMailAddressStateMachine =
  UpdateMailAddressStateMachine(
    mailAddressRepository,
    initialState,
    init = UpdateMailAddressGraphConfig
  )
