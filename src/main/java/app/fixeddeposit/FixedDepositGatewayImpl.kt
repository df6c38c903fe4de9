package app.fixeddeposit

import app.network.HttpClient
import app.config.AppConfig

/**
 * client is a plain constructor parameter, not a property; only config is kept.
 */
public class FixedDepositGatewayImpl(
    client: HttpClient,
    private val config: AppConfig,
) : FixedDepositGateway
