/*
 * Subclassing TypeReference keeps HttpClient recoverable from superType at runtime, despite
 * erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.network.HttpClient
import org.kodein.type.TypeReference

class ApiEngineTypeTokenE: TypeReference<HttpClient>()
