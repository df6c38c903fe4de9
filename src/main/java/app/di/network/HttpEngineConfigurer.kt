/*
 * Wraps ApiHostConfigurer so a HostList receives the AppConfig's two hosts.
 */
package app.di.network

import app.config.AppConfig
import app.mpp.report.HostList

fun HttpEngineConfigurer(client: AppConfig): (HostList) -> Unit = { hostList ->
    hostList.hostConfig(ApiHostConfigurer(client))
}
