@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // Kodein's TypeReference is public in bytecode, internal to Kotlin

package app.di.modules

import app.repository.WebViewApiGateway
import org.kodein.type.TypeReference

/**
 * Equal to any other token whose type argument is WebViewApiGateway.
 */
class SchemaTypeTokenA : TypeReference<WebViewApiGateway>()
