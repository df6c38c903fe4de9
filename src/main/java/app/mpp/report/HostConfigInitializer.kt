package app.mpp.report

import app.config.AppConfig

class HostConfigInitializer(private val clientConfig: AppConfig) :
    (HostList.HostListBuilder) -> Unit {
    /**
     * Adds the cookie store host, then the HTTP client host; the same host twice stays twice.
     */
    override fun invoke(builder: HostList.HostListBuilder) = builder.run {
        addHost(clientConfig.cookieStore.host)
        addHost(clientConfig.httpClient.host)
    }
}
