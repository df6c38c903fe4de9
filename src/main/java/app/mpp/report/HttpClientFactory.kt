package app.mpp.report

import o1.a_2

object HttpClientFactory {
    fun create(network: HostList.() -> Unit): E4.a_2 {
        val okbuilder = F4.b_2()
        // The network block must call hostConfig, or buildHosts below throws.
        val hostList = HostList().also(network)
        okbuilder.a {
            K(false)
            b(a_2().also { certbuilder ->
                hostList.buildHosts().forEach { certbuilder.d(it) }
                certbuilder.b(true)
                certbuilder.c(MessageFormatter)
            }.a())
        }
        return F4.c_2(okbuilder)
    }
}
