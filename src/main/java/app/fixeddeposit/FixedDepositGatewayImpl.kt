/*
 * Implements FixedDepositGateway, built from an HttpClient and an AppConfig; client is a plain
 * constructor parameter, so only config stays reachable as a property after construction.
 */
package app.fixeddeposit

import app.network.HttpClient
import app.config.AppConfig
import app.network.joinServiceURL
import app.network.isTimeoutError
import app.network.putIfNotNull
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import app.mpp.report.sendExpectCtReport
import app.concurrent.CoroutineScopes
import app.mpp.report.OctetByteArray
import api.headers.MfgHttpHeaders

public class FixedDepositGatewayImpl(
    client: HttpClient,
    private val config: AppConfig,
) : FixedDepositGateway
