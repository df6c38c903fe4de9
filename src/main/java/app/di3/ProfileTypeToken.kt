/*
 * Subclass form preserves the CardApi type argument for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.fixeddeposit.CardApi
import org.kodein.type.TypeReference

class ProfileTypeToken : TypeReference<CardApi>()
