/*
 * Type token for LabelHolder, keeping its type argument readable at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.database

import app.contract.LabelHolder
import org.kodein.type.TypeReference

class PassphraseGatewayTypeToken : TypeReference<LabelHolder>()
