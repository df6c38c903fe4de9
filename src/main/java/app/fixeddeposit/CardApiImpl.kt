package app.fixeddeposit

import app.config.AppConfig
import app.network.HttpClient

/**
 * Takes its HTTP client and app config from the caller.
 */
class CardApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : OfflineDepositAccount
