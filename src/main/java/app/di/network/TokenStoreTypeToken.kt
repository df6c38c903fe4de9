@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.fixeddeposit.CardApi
import org.kodein.type.TypeReference

/**
 * Key type for CardApi, which JalmeRaAccountBinding serves.
 */
class TokenStoreTypeToken: TypeReference<CardApi>()
