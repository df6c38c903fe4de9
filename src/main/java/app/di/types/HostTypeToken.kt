@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.jalmera.apply.ApplyJalmeRaCardViewModel2
import org.kodein.type.TypeReference

/**
 * TypeReference reads ApplyJalmeRaCardViewModel2 from this subclass's supertype at runtime.
 */
class HostTypeToken : TypeReference<ApplyJalmeRaCardViewModel2>()
