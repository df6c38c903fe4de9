/*
 * Kodein type token: the TypeReference subclass records RemittanceLimitViewModel for runtime
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.remittance.RemittanceLimitViewModel
import org.kodein.type.TypeReference

class ChargeTypeToken : TypeReference<RemittanceLimitViewModel>()
