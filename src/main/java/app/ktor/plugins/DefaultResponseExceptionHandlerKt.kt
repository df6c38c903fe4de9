/*
 * Turns failed HTTP responses from a Ktor client into typed application exceptions.
 * commonHandleResponseException registers a handler on the HttpCallValidator config, and for each
 * ResponseException it passes the response to statusCodeThrower, which chooses an exception class
 * from the status code. Except for 304, the body is read as text and decoded by throwError into a
 * status-specific error model. That model's msgId, msgTitle and msg are copied into the thrown
 * exception. If a body cannot be decoded into the chosen model, decodeFromString throws its own
 * error instead of the mapped exception.
 */
package app.ktor.plugins

import api.json
import app.api.errors.DoubleLoginException
import app.api.errors.ExceedLimitException
import app.api.errors.ExpiredAccessTokenException
import app.api.errors.ExpiredAccessTokenUpdatingPublicKeyException
import app.api.errors.ExpiredAppAuthCodeException
import app.api.errors.ExpiredAuthCodeUpdatingPublicKeyException
import app.api.errors.ExpiredAuthCodeUpdatingTokenException
import app.api.errors.ExpiredSyraDorCodeException
import app.api.errors.ExpiredPublicKeyException
import app.api.errors.FailObtainContentException
import app.api.errors.ForceUpdateException
import app.api.errors.ForceWebViewUpdateException
import app.api.errors.InvalidMyCardException
import app.api.errors.InvalidMyCardHashException
import app.api.errors.LoggedOutException
import app.api.errors.MaintenanceException
import app.api.errors.NotContractIbException
import app.api.errors.OthersException
import app.api.errors.RedAlertException
import app.api.errors.RetryableException
import app.api.errors.UnchangeableAddressOrPhoneNoException
import app.api.errors.UnopenableSavingsAccountException
import app.api.errors.UnretryableException
import app.api.errors.UpToDateDetailsException
import app.api.errors.ValidationException
import io.ktor.client.plugins.HttpCallValidator
import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import jp.co.qualatro.rgra.mpp.api.api.models.Status401Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status409Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status430Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status433Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status434Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status435Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status436Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status437Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status438Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status439Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status441Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status442Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status443Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status444Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status445Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status453Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status520Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status521Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status522Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status524Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status528Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status529Error
import jp.co.qualatro.rgra.mpp.api.api.models.Status531Error
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError
import kotlinx.serialization.serializer

/**
 * The second lambda parameter, the request, is ignored. Causes that are not a ResponseException,
 * such as failures with no HTTP response, pass through this handler without any mapping.
 */
fun HttpCallValidator.Config.commonHandleResponseException() = handleResponseExceptionWithRequest { cause, _ ->
    if (cause !is ResponseException) return@handleResponseExceptionWithRequest
    // statusCodeThrower returns Nothing, so for every ResponseException this handler ends by
    // throwing the mapped exception rather than returning.
    statusCodeThrower(cause.response)
}

/**
 * Every branch throws, which the Nothing return type enforces. It is suspend because reading the
 * body with bodyAsText suspends.
 */
private suspend fun statusCodeThrower(response: HttpResponse): Nothing =
    when (response.status.value) {
        // 304 is checked before the body is read, so this exception is built without reading or
        // decoding any response body.
        304 -> throw UpToDateDetailsException("", "", "")
        else -> {
            // The body is read once here and shared by all the status branches below, so no branch
            // reads the response a second time.
            val body = response.bodyAsText()
            // Each case matches one exact status value, so the order of the cases does not change
            // the result. Each listed status has its own error model type for decoding.
            when (response.status.value) {
                // A 401 is decoded as Status401Error and becomes ExpiredAccessTokenException.
                401 -> body
                    .throwError<Status401Error> {
                        throw ExpiredAccessTokenException(
                            it.msgId,
                            it.msgTitle,
                            it.msg,
                        )
                    }
                // 409 maps to InvalidMyCardHashException, while the separate 524 branch maps to
                // InvalidMyCardException.
                409 -> body
                    .throwError<Status409Error> {
                        throw InvalidMyCardHashException(
                            it.msgId,
                            it.msgTitle,
                            it.msg,
                        )
                    }
                430 -> body
                    .throwError<Status430Error> {
                        throw ValidationException(
                            it.msgId,
                            it.msgTitle,
                            it.msg
                        )
                    }
                // Worked example: a 453 response has its text decoded as Status453Error, and those
                // three fields become the ExceedLimitException that propagates out of the
                // validator.
                453 -> body
                    .throwError<Status453Error> {
                        throw ExceedLimitException(it.msgId, it.msgTitle, it.msg)
                    }
                524 -> body
                    .throwError<Status524Error> {
                        throw InvalidMyCardException(it.msgId, it.msgTitle, it.msg)
                    }
                // The 5xx cases are not in numeric order (531 comes before 528 and 529), which has
                // no effect on matching.
                531 -> body
                    .throwError<Status531Error> {
                        throw FailObtainContentException(it.msgId, it.msgTitle, it.msg)
                    }
                528 -> body
                    .throwError<Status528Error> {
                        throw UnopenableSavingsAccountException(it.msgId, it.msgTitle, it.msg)
                    }
                529 -> body
                    .throwError<Status529Error> {
                        throw UnchangeableAddressOrPhoneNoException(it.msgId, it.msgTitle, it.msg)
                    }
                // 433 and 434 are separate cases, giving ForceWebViewUpdateException and
                // ForceUpdateException respectively.
                433 -> body
                    .throwError<Status433Error> {
                        throw ForceWebViewUpdateException(it.msgId, it.msgTitle, it.msg)
                    }
                434 -> body
                    .throwError<Status434Error> {
                        throw ForceUpdateException(it.msgId, it.msgTitle, it.msg)
                    }
                435 -> body
                    .throwError<Status435Error> {
                        throw RetryableException(it.msgId, it.msgTitle, it.msg)
                    }
                436 -> body
                    .throwError<Status436Error> {
                        throw LoggedOutException(it.msgId, it.msgTitle, it.msg)
                    }
                437 -> body
                    .throwError<Status437Error> {
                        throw ExpiredAppAuthCodeException(it.msgId, it.msgTitle, it.msg)
                    }
                438 -> body
                    .throwError<Status438Error> {
                        throw ExpiredPublicKeyException(it.msgId, it.msgTitle, it.msg)
                    }
                439 -> body
                    .throwError<Status439Error> {
                        throw DoubleLoginException(it.msgId, it.msgTitle, it.msg)
                    }
                441 -> body
                    .throwError<Status441Error> {
                        throw ExpiredSyraDorCodeException(it.msgId, it.msgTitle, it.msg)
                    }
                // 442, 443 and 444 each map to their own exception type, so callers can tell these
                // three outcomes apart by type alone.
                442 -> body
                    .throwError<Status442Error> {
                        throw ExpiredAuthCodeUpdatingTokenException(
                            it.msgId,
                            it.msgTitle,
                            it.msg,
                        )
                    }
                443 -> body
                    .throwError<Status443Error> {
                        throw ExpiredAuthCodeUpdatingPublicKeyException(
                            it.msgId,
                            it.msgTitle,
                            it.msg,
                        )
                    }
                444 -> body
                    .throwError<Status444Error> {
                        throw ExpiredAccessTokenUpdatingPublicKeyException(
                            it.msgId,
                            it.msgTitle,
                            it.msg,
                        )
                    }
                445 -> body
                    .throwError<Status445Error> {
                        throw NotContractIbException(it.msgId, it.msgTitle, it.msg)
                    }
                // 520, 521 and 522 each have their own model and exception, so they never reach
                // the fallback branch below.
                520 -> body
                    .throwError<Status520Error> {
                        throw MaintenanceException(it.msgId, it.msgTitle, it.msg)
                    }
                521 -> body
                    .throwError<Status521Error> {
                        throw UnretryableException(it.msgId, it.msgTitle, it.msg)
                    }
                // 522 is matched explicitly here, so only status codes missing from every case
                // above reach the fallback. The fallback uses the same Status522Error model but
                // throws different exceptions.
                522 -> body
                    .throwError<Status522Error> {
                        throw RedAlertException(it.msgId, it.msgTitle, it.msg)
                    }
                else ->
                    // Any other status is parsed with the 522 error model
                    body.throwError<Status522Error> {
                        // The fallback throws the unknown network error only when all three
                        // decoded fields are null. For example, a 500 whose decoded body has only
                        // msgId set still becomes OthersException, because not every field is
                        // null.
                        throw if (it.msgId == null && it.msgTitle == null && it.msg == null) {
                            MppError.UnknownNetworkError.toException()
                        } else {
                            // Any unlisted status, for example 400 or 503, whose body yields at
                            // least one message field ends up here with those fields passed
                            // through unchanged.
                            OthersException(it.msgId, it.msgTitle, it.msg)
                        }
                    }
            }
        }
    }

// Decodes the error body into the given model and hands it to the block that throws
private inline fun <reified T> String.throwError(
    block: (T) -> Nothing
): Nothing =
    block(
        json.decodeFromString(serializer<T>(), this),
    )
