/*
 * Subclass form preserves the PhoneAuthRepositoryImpl type argument for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.repository3.PhoneAuthRepositoryImpl
import org.kodein.type.TypeReference

class ResultTypeToken : TypeReference<PhoneAuthRepositoryImpl>()
