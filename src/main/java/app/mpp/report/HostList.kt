/*
 * Stores a host-configuration block and replays it on a new builder to produce a list of host
 * names.
 */
package app.mpp.report

class HostList {

    private lateinit var _hosts: HostListBuilder.() -> Unit

    fun hostConfig(init: HostListBuilder.() -> Unit) {
        _hosts = init
    }

    /**
     * Throws UninitializedPropertyAccessException if hostConfig was never called; each call uses a
     * new builder, so hosts do not pile up across calls.
     */
    fun buildHosts() = HostListBuilder().apply { _hosts.invoke(this) }.hosts

    class HostListBuilder {

        private val hostList = mutableListOf<String>()

        val hosts: List<String>
            get() = hostList

        fun addHost(host: String) {
            hostList.add(host)
        }
    }
}
