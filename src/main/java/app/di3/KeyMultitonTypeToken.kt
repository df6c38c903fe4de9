/*
 * Captures AsyncAction as a runtime-readable type argument for Kodein lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.async.AsyncAction
import org.kodein.type.TypeReference

class KeyMultitonTypeToken : TypeReference<AsyncAction>()
