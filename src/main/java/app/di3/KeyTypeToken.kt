/*
 * Subclass form preserves the AccountApi type argument for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.fixeddeposit.AccountApi
import org.kodein.type.TypeReference

class KeyTypeToken : TypeReference<AccountApi>()
