/*
 * Calls three withdrawal-report endpoints as POST requests and returns typed responses. Each
 * public method passes a path and a body setter to one shared helper, which builds the URL from
 * the config, adds device and locale headers, checks the response and then deserializes it or
 * wraps the raw bytes. Timeouts lead to more attempts, while any other error stops at once.
 * Failures are turned into app exceptions, and an Expect-CT failure also sends a report before the
 * error is rethrown.
 */
package app.fixeddeposit

import app.config.AppConfig
import app.api.errors.BaseApiException
import app.api.errors.MppException
import api.headers.MfgHttpHeaders
import app.network.HttpClient
import io.ktor.client.call.body
import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.plugins.SendCountExceedException
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpMethod
import io.ktor.http.takeFrom
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5701Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5702Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5702Res
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5703Req
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5703Res
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import logging.Logger
import javax.net.ssl.SSLPeerUnverifiedException
import app.network.joinServiceURL
import app.network.isTimeoutError
import app.network.putIfNotNull
import jp.co.qualatro.rgra.feature.jalmera.validateResponse
import app.mpp.report.sendExpectCtReport
import app.concurrent.CoroutineScopes
import app.mpp.report.OctetByteArray
import app.api.errors.WebViewApiException

public class WithdrawalReportApiImpl(private val client: HttpClient, private val config: AppConfig) : ClosingApi {
   public override suspend fun getMonthlyExpense(req: ROBM5703Req): ROBM5703Res =
      post("/v1/withdrawal-report/get-monthly-expense") { setBody(req) }

   public override suspend fun getWithdrawalReportDetails(req: ROBM5702Req): ROBM5702Res =
      post("/v1/withdrawal-report/get-details") { setBody(req) }

   /**
    * The list request sends no body, so its builder is empty.
    */
   public override suspend fun getWithdrawalReportList(): ROBM5701Res =
      post("/v1/withdrawal-report/get-list") {}

   /**
    * Being inline with a reified T lets the response type be checked at runtime and passed to
    * body<T>().
    */
   private suspend inline fun <reified T : Any> post(path: String, builder: HttpRequestBuilder.() -> Unit): T {
      val urlString = joinServiceURL(config, StringBuilder(), path)
      val result = runCatching {
         var lastResult: Result<T>? = null
         // The counter goes 2, 1, 0, and only the attempts at 1 and 0 carry the "lost"
         // connection-state header; Ktor skips a header whose value is null.
         var retry = 2
         // the first attempt plus up to two retries, retried only on timeouts
         while (-1 < retry) {
            val attempt = runCatching {
               val response = client.request {
                  with(MfgHttpHeaders) { addDeviceId(config, true) }
                  with(MfgHttpHeaders) { setDeviceModel(config) }
                  header("X-MFGAPP-OS-Name", config.deviceId)
                  header("X-MFGAPP-OS-Version", config.token)
                  header("X-MFGAPP-App-Name", config.language)
                  header("X-MFGAPP-App-Version", config.sessionId)
                  header("X-MFGAPP-Bank-Code", config.region)
                  with(MfgHttpHeaders) { setAcceptLanguage(config) }
                  url { takeFrom(urlString) }
                  // The caller's block runs after the shared headers and URL are set, and before
                  // the connection-state header and the method.
                  builder()
                  // retried requests tell the server that the previous connection was lost
                  header("X-MFGAPP-Connection-State", if (2 - retry > 0) "lost" else null)
                  method = HttpMethod.Post
               }
               validateResponse(response, config)
               // OctetByteArray responses keep the raw bytes instead of being deserialized.
               if (T::class == OctetByteArray::class) {
                  OctetByteArray(response.readBytes()) as T
               } else {
                  response.body<T>()
               }
            }
            if (attempt.isSuccess) return@runCatching attempt.getOrThrow()
            val error = attempt.exceptionOrNull()
            // A non-timeout failure is thrown out of the loop at once and caught by the outer
            // runCatching.
            if (error != null && !isTimeoutError(error)) throw error
            lastResult = attempt
            retry--
         }
         // Reached only after every attempt timed out, so the last timeout is rethrown.
         throw requireNotNull(lastResult?.exceptionOrNull())
      }
      // recoverCatching rethrows the mapped exception, so a failed result now holds the app-level
      // error and a success passes through unchanged.
      val mappedResult: Result<T> = result.recoverCatching { throw mapError(it) }
      val error = mappedResult.exceptionOrNull()
      if ((error as? MppException)?.error == MppError.InvalidExpectCT) {
         val reportUri = config.getCachedValue()
         if (reportUri != null) {
            // If the report fails, the failure is logged and dropped, so the request's own error
            // is still thrown below.
            runCatching {
               withContext(CoroutineScopes.background()) { sendExpectCtReport(reportUri, config) }
            }.onFailure {
               Logger.log("HttpClientExt : Invalid expect-CT report was failed.")
            }
         }
      }
      return mappedResult.getOrThrow()
   }

   /**
    * The first matching branch wins. For example, a SocketTimeoutException becomes NetworkTimeout,
    * an SSLPeerUnverifiedException becomes InvalidExpectCT, and anything unmatched becomes
    * NetworkUnreachable. Exceptions that are already app types are returned unchanged.
    */
   private fun mapError(e: Throwable): Throwable = when {
      e is MppException || e is BaseApiException || e is WebViewApiException -> e
      e is HttpRequestTimeoutException || e is ConnectTimeoutException || e is SocketTimeoutException ->
         MppError.NetworkTimeout.toException(e)
      e is SendCountExceedException || e is SerializationException -> MppError.UnknownError.toException(e)
      isTimeoutError(e) -> MppError.NetworkTimeout.toException(e)
      e is SSLPeerUnverifiedException -> MppError.InvalidExpectCT.toException(e)
      else -> MppError.NetworkUnreachable.toException(e)
   }
}
