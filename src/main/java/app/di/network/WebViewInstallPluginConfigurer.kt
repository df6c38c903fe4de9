/*
 * HttpSend setup lambda capping each request at six sends.
 */
package app.di.network

import io.ktor.client.plugins.HttpSend

val WebViewInstallPluginConfigurer: (HttpSend.Config) -> Unit
    get() = { pluginConfig -> pluginConfig.maxSendCount = 6 }
