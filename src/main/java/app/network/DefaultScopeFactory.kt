/*
 * Creates the concurrent Attributes map in which PluginConfig stores each client's plugin configs.
 */
package app.network

import io.ktor.util.Attributes

internal object DefaultScopeFactory : () -> Attributes {
    override fun invoke(): Attributes = Attributes(concurrent = true)
}
