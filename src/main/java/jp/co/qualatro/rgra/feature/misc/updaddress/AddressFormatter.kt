/*
 * Joins the non-empty address parts with hyphens, so ["a", "", "b"] gives "a-b".
 */
package jp.co.qualatro.rgra.feature.misc.updaddress

internal object AddressFormatter : (List<String>) -> String {
    override fun invoke(addresses: List<String>): String =
        addresses.filterNot(String::isEmpty).joinToString(separator = "-")
}
