package jp.co.qualatro.rgra.mpp.api.ktor.oauth

import app.network.HttpClient

/**
 * Same shape as OAuthClientHolder; the type alone tells them apart.
 */
class ClientConfigHolder(val client: HttpClient)
