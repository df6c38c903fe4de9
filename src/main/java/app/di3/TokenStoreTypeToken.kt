/*
 * Captures Robm4000Api as a runtime-readable type argument for Kodein lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.fixeddeposit.Robm4000Api
import org.kodein.type.TypeReference

class TokenStoreTypeToken : TypeReference<Robm4000Api>()
