@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.jalmera.apply.ApplyJalmeRaCardViewModel2
import org.kodein.type.TypeReference

/**
 * Carries ApplyJalmeRaCardViewModel2, the same type ApplyJalmeRaCardViewModelProvider produces.
 */
class HandlerTypeTokenB : TypeReference<ApplyJalmeRaCardViewModel2>()
