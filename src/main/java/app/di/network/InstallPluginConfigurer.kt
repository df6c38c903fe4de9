/*
 * Caps HttpSend at six sends per request; exceeding it makes Ktor throw.
 */
package app.di.network

import io.ktor.client.plugins.HttpSend

val InstallPluginConfigurer: (HttpSend.Config) -> Unit
    get() = { pluginConfig -> pluginConfig.maxSendCount = 6 }
