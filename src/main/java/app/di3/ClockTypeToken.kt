/*
 * Subclass form preserves the Env type argument for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import env.Env
import org.kodein.type.TypeReference

class ClockTypeToken : TypeReference<Env>()
