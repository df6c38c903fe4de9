/*
 * Sealed base for API errors, exposing a nullable message and an abstract title.
 */
package app.api.errors

sealed class BaseApiException(msg: String?) : BaseThrowable(msg) {
    open val msg: String? = msg
    abstract val msgTitle: String?
}
