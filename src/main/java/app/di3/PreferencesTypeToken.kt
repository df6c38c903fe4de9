@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.fixeddeposit.NoticeApi
import org.kodein.type.TypeReference

/**
 * Captures NoticeApi, identical to ConfigTypeToken; both resolve the same binding.
 */
class PreferencesTypeToken : TypeReference<NoticeApi>()
