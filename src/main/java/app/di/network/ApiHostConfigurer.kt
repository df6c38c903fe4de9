/*
 * Registers AppConfig's cookieStore host, then its httpClient host, with a HostList builder.
 */
package app.di.network

import app.config.AppConfig
import app.mpp.report.HostList

fun ApiHostConfigurer(client: AppConfig): (HostList.HostListBuilder) -> Unit = { builder ->
    builder.addHost(client.cookieStore.host)
    builder.addHost(client.httpClient.host)
}
