/*
 * Records HttpClient as its generic supertype, readable through superType.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.network

import app.network.HttpClient
import org.kodein.type.TypeReference

class ApiEngineTypeTokenF: TypeReference<HttpClient>()
