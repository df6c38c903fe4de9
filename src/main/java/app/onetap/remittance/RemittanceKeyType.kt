/*
 * Kodein type token for the StateRecord key of the remittance multiton.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.onetap.remittance

import app.statemachine.StateRecord
import org.kodein.type.TypeReference

class RemittanceKeyType : TypeReference<StateRecord<OneTapRemittanceState>>()
