package app.mpp.report

import com.appmattus.certificatetransparency.CTLogger
import com.appmattus.certificatetransparency.VerificationResult
import logging.Logger

/**
 * Writes each certificate-transparency check to the app's log.
 */
object MessageFormatter : CTLogger {
    override fun log(host: String, result: VerificationResult) {
        Logger.debug("CT : $host $result")
    }
}
