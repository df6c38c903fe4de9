/*
 * A TypeReference subclass whose superType resolves to the HttpClient type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.network.HttpClient
import org.kodein.type.TypeReference

class ApiEngineTypeTokenH: TypeReference<HttpClient>()
