@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import org.kodein.type.TypeReference
import jalmera.JalmeRaCardSettingStore

/**
 * Only the JalmeRaCardSettingStore type argument reaches the container key.
 */
class EventTypeTokenA : TypeReference<JalmeRaCardSettingStore>()
