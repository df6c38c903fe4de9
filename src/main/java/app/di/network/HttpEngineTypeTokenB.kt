package app.di.network

import app.http.engine.HttpClientEngine
import org.kodein.type.TypeReference

/**
 * Lets HttpEngineSingletonBinding resolve the same untagged engine binding.
 */
class HttpEngineTypeTokenB: TypeReference<HttpClientEngine>()
