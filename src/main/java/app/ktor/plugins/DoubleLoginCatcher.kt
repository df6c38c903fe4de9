/*
 * Client plugin that reacts to a status 436 response by running an AsyncAction while it holds a
 * Mutex. Any request that reaches the State phase while that Mutex is held is cancelled. prepare
 * builds the plugin from CatcherConfig, and install hooks the request and receive pipelines. The
 * Mutex lives in the companion, so every client this plugin is installed into shares it.
 */
package app.ktor.plugins

import app.async.AsyncAction
import logging.Logger
import app.network.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.util.AttributeKey
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DoubleLoginCatcher(
    private val handler: AsyncAction,

    ) {
    /**
     * Wraps handler.execute() in start and completion log lines. If execute throws, the completion
     * line is skipped and the exception propagates out of the receive interceptor.
     */
    suspend fun initialize() {
        Logger.instance.log(message = "LoggedOutCatcher : Start initialize")
        handler.execute()
        Logger.instance.log(message = "LoggedOutCatcher : Complete initialize")
    }

    class CatcherConfig {
        var handler: AsyncAction? = null
    }

    companion object CatcherCompanion : HttpClientPlugin<CatcherConfig, DoubleLoginCatcher> {

        // Locked while initialize runs; requests started in the meantime are cancelled
        private val loginMutex = Mutex()


        override val key: AttributeKey<DoubleLoginCatcher> = AttributeKey(name = "DoubleLoginCatcher")

        /**
         * requireNotNull makes installation fail with IllegalArgumentException when the config
         * block leaves handler unset.
         */
        override fun prepare(block: CatcherConfig.() -> Unit): DoubleLoginCatcher = CatcherConfig()
            .apply(block).let { cfg ->
                DoubleLoginCatcher(
                    handler = requireNotNull(cfg.handler),
                )
            }

        /**
         *
         * Installs the plugin.
         */
        override fun install(plugin: DoubleLoginCatcher, scope: HttpClient) {
            scope.requestPipeline.intercept(HttpRequestPipeline.State) {
                // Only requests entering the State phase while the lock is held are cancelled;
                // requests already past it carry on.
                if (loginMutex.isLocked) {
                    context.executionContext.cancel()
                }
            }
            scope.receivePipeline.intercept(HttpReceivePipeline.After) { response ->
                // Status 436 triggers a re-initialize under the lock
                if (response.call.response.status.value == 436) {
                    // withLock makes concurrent 436 responses run initialize one after another, so
                    // two such responses mean two runs.
                    loginMutex.withLock {
                        plugin.initialize()
                    }
                }
            }
        }


    }
}
