/*
 * HttpSend setup lambda that limits each request to six sends.
 */
package app.di.network

import io.ktor.client.plugins.HttpSend

val NoAuthInstallPluginConfigurer: (HttpSend.Config) -> Unit
    get() = { pluginConfig -> pluginConfig.maxSendCount = 6 }
