package app.di.modules

import app.mail.updatemailaddress.UpdateMailAddressStateMachine
import org.kodein.type.TypeReference

/**
 * Equal to any other token whose type argument is UpdateMailAddressStateMachine.
 */
class ModelTypeTokenA : TypeReference<UpdateMailAddressStateMachine>()
