package jp.co.qualatro.rgra.mpp.api.ktor.oauth

import app.network.HttpClient

/**
 * Kept apart from ClientConfigHolder only by type; both hold just an HttpClient.
 */
class OAuthClientHolder(val client: HttpClient)
