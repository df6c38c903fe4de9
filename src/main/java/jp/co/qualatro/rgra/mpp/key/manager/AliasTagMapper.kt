/*
 * Maps an Alias to its tag, the default keystore entry name.
 */
package jp.co.qualatro.rgra.mpp.key.manager

internal object AliasTagMapper : (Alias) -> String {
    override fun invoke(alias: Alias): String {
        return alias.tag
    }
}
