package app.di.modules

import org.kodein.type.TypeReference
import jalmera.JalmeRaCardSettingStore

/**
 * Only the JalmeRaCardSettingStore type argument reaches the container key.
 */
class EventTypeTokenA : TypeReference<JalmeRaCardSettingStore>()
