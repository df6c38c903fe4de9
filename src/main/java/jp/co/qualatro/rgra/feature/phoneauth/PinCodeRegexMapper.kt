/*
 * Checks that the whole input string is exactly four digits: "1234" gives true, "12345" gives
 * false.
 */
package jp.co.qualatro.rgra.feature.phoneauth

import mapping.Mapper

internal class PinCodeRegexMapper<I, O> : Mapper<I, O> {
    override fun invoke(i: I): O =
        Regex("[0-9]{4}").matches(i as String) as O
}
