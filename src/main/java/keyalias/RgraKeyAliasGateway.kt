package keyalias

/**
 * Where the current keystore alias of each authentication key kind is kept; null when none is set.
 */
interface RgraKeyAliasGateway {
    var authAlias: String?
    var rgraAlias: String?
}
