/*
 * Captures Labeled as a runtime-readable type argument for Kodein lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import di.Labeled
import org.kodein.type.TypeReference

class StringProviderTypeToken : TypeReference<Labeled>()
