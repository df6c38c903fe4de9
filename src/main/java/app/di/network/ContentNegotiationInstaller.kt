package app.di.network

import io.ktor.client.plugins.HttpSend

/**
 * Configures HttpSend for HttpEngineSingletonBinding. It changes only the send limit, to 6.
 */
object ContentNegotiationInstaller : (HttpSend.Config) -> Unit {
    override operator fun invoke(config: HttpSend.Config) {
        config.maxSendCount = 6
    }
}
