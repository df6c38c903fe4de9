/*
 * Returns the first string unless it is null, otherwise the second, which may be null.
 */
package jp.co.qualatro.rgra.feature.top.deposit

internal object BusyMessageCombiner: suspend (String?, String?) -> String? {
    override suspend fun invoke(
        value1: String?,
        value2: String?
    ): String? = value1 ?: value2
}
