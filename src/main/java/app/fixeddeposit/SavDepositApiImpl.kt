package app.fixeddeposit

import app.config.AppConfig
import app.network.HttpClient

/**
 * Client and config are set once at construction and never reassigned.
 */
class SavDepositApiImpl(
    private val client: HttpClient,
    private val config: AppConfig
) : CardSettingsApi {
}
