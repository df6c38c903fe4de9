/*
 * Kodein type token: subclassing TypeReference records RemittanceLimitStore for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.remittance2.RemittanceLimitStore
import org.kodein.type.TypeReference

class LoyaltyTypeToken : TypeReference<RemittanceLimitStore>()
