package app.jalmera.apply

import jp.co.qualatro.rgra.mpp.domain.Occupation

/**
 * Start, and Retry from Error, trigger the availability check; ApplyJalmeRaCard triggers saving
 * the application.
 */
sealed class ApplyEvent {
    object Start : ApplyEvent()
    data class ApplyJalmeRaCard(
        val firstName: String,
        val lastName: String,
        val pin: String,
        val occupation: Occupation,
    ) : ApplyEvent()

    data class Fail(val throwable: Throwable) : ApplyEvent()
    object Dismissed : ApplyEvent()
    object Retry : ApplyEvent()
    object UpdateSucceeded : ApplyEvent()
    data class SucceedCheck(val isAvailable: Boolean) : ApplyEvent()
}
