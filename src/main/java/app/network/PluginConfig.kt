/*
 * Collects plugin installers, plugin configuration blocks and named hooks for an HttpClient, and
 * applies them in installInto. A call to install only records work, and nothing changes on a
 * client until installInto runs every install handler and then every hook. Each handler builds the
 * plugin's config from the client's own PluginConfig, installs the plugin, and saves the config
 * under its key in the client's attributes. mergeFrom copies another config's flags and maps into
 * this one.
 */
package app.network

import app.attributes.AttributeKey
import app.attributes.DebugFlags
import app.http.engine.AttrIds
import app.network.plaintext.Plugin
import app.network.plaintext.PluginKey

class PluginConfig<T : AttrIds> {
    private val installHandlers = mutableMapOf<AttributeKey<*>, (HttpClient) -> Unit>()
    private val pluginConfigs = mutableMapOf<AttributeKey<*>, (Any) -> Unit>()
    private val hooks = mutableMapOf<String, (HttpClient) -> Unit>()

    var checkStatus: Boolean = true
        private set
    var keepAlive: Boolean = true
        private set
    var validated: Boolean = false

    val debugEnabled = DebugFlags.instance.isDebug()

    fun installInto(client: HttpClient) {
        installHandlers.values.forEach { it(client) }
        hooks.values.forEach { it(client) }
    }

    fun <TBuilder : Any, TPlugin : Any> install(
        plugin: Plugin<TBuilder, TPlugin>,
        configure: TBuilder.() -> Unit
    ) {
        // Repeated install calls for one key chain their blocks, and the new lambda runs the
        // earlier one first. For example, configure A followed by configure B applies A and then B
        // to the builder.
        val previousConfigure = pluginConfigs[plugin.key]
        @Suppress("UNCHECKED_CAST")
        pluginConfigs[plugin.key] = {
            previousConfigure?.invoke(it)
            (it as TBuilder).apply(configure)
        }

        // Each key gets only one handler, so the plugin is installed once no matter how often
        // install is called.
        if (installHandlers.containsKey(plugin.key)) return

        installHandlers[plugin.key] = { client: HttpClient ->
            val scope = client.attributes.computeIfAbsent(PluginKey.key(), DefaultScopeFactory)
            // The configuration blocks are taken from the client's own config, not from this instance
            val config = client.config.pluginConfigs[plugin.key]!!.let { setup ->
                plugin.createConfig(setup)
            }
            plugin.install(config, client)
            scope.put(plugin.key, config)
        }
    }

    fun addHook(name: String, block: (HttpClient) -> Unit) {
        hooks[name] = block
    }

    fun mergeFrom(other: PluginConfig<out T>) {
        checkStatus = other.checkStatus
        keepAlive = other.keepAlive
        validated = other.validated

        // With putAll, entries from other replace this instance's entries that have the same key,
        // so a chained configure block is replaced rather than merged.
        installHandlers.putAll(other.installHandlers)
        pluginConfigs.putAll(other.pluginConfigs)
        hooks.putAll(other.hooks)
    }
}
