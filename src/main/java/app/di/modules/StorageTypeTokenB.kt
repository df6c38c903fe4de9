@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.detail.loader.NoticeLoader
import org.kodein.type.TypeReference

/**
 * Captures NoticeLoader for AppStateProvider's fourth AuthFlowFactory.create argument.
 */
class StorageTypeTokenB : TypeReference<NoticeLoader>()
