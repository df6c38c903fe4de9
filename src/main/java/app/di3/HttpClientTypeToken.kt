/*
 * Subclassing TypeReference keeps AssetStore readable at runtime despite generic erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di3

import app.calvezo.AssetStore
import org.kodein.type.TypeReference

class HttpClientTypeToken : TypeReference<AssetStore>()
