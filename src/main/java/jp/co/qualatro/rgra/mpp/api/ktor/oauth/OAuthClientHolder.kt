/*
 * Holds a single HttpClient instance, exposed read-only as client.
 */
package jp.co.qualatro.rgra.mpp.api.ktor.oauth

import io.ktor.client.HttpClient

class OAuthClientHolder(val client: HttpClient)
