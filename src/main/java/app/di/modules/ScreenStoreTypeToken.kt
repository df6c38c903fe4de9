package app.di.modules

import org.kodein.type.TypeReference
import screen.ScreenStore

/**
 * Equal to any other token whose type argument is ScreenStore.
 */
class ScreenStoreTypeToken : TypeReference<ScreenStore>()
