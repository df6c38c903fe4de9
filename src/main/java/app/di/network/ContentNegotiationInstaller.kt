package app.di.network

import plaintext.PlainTextPlugin

/**
 * Configures PlainTextPlugin for HttpEngineSingletonBinding. It changes only the retry limit, to
 * 6.
 */
object ContentNegotiationInstaller : (PlainTextPlugin.Config) -> Unit {
    override operator fun invoke(config: PlainTextPlugin.Config) {
        config.maxRetries(6)
    }
}
