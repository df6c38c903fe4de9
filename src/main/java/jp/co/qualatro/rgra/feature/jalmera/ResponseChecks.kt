package jp.co.qualatro.rgra.feature.jalmera

import app.config.AppConfig
import io.ktor.client.statement.HttpResponse

/**
 * Keeps the Expect-CT report URI that a response announces, e.g.
 * `Expect-CT: max-age=86400, enforce, report-uri="https://host/report"`, with its max-age, so that
 * a later certificate-transparency failure can be reported there.
 */
fun validateResponse(response: HttpResponse, config: AppConfig) {
    val expectCt = response.headers["Expect-CT"] ?: return
    val fields = expectCt.split(',').map { it.trim() }
    val reportUri = fields.firstOrNull { it.startsWith("report-uri=") }
        ?.substringAfter('=')?.trim('"') ?: return
    val maxAge = fields.firstOrNull { it.startsWith("max-age=") }?.substringAfter('=') ?: "0"
    config.putHeader(reportUri, maxAge)
}

fun HttpResponse.checkResponse(config: AppConfig) = validateResponse(this, config)
