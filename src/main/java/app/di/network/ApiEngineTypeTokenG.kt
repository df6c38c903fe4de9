/*
 * Holds HttpClient as the TypeReference argument, so superType reports HttpClient.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.network.HttpClient
import org.kodein.type.TypeReference

class ApiEngineTypeTokenG: TypeReference<HttpClient>()
