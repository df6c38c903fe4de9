/*
 * Captures ExternalService as a runtime type by subclassing Kodein's TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.coroutine.ext

import app.concurrent.ExternalService
import org.kodein.type.TypeReference

class ResultTypeToken : TypeReference<ExternalService>()
