/*
 * Pairs a server host with its extra path segment.
 */
package env

data class BaseUrl(
    val host: String,
    val exPath: String
)
