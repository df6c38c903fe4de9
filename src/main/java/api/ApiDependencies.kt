/*
 * Bundles the app config, request signer and async initializer that the API layer needs.
 */
package api

import app.async.AsyncAction
import app.config.AppConfig
import app.net.signing.RequestSigner

data class ApiDependencies(
    val httpConfig: AppConfig,
    val oAuthKeyPairGateway: RequestSigner,
    val initializer: AsyncAction,
)
