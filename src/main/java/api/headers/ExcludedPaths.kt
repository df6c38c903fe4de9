/*
 * Keeps a fixed list of API paths under /v1/auth and /v1/contact as the value of an object, built
 * once when ExcludedPaths is first accessed.
 */
package api.headers

object ExcludedPaths {
    val excludedPaths = listOf(

        "/v1/auth/pre-auth",
        "/v1/auth/firsttime-auth",

        "/v1/auth/get-auth-code",
        "/v1/auth/update-token",
        "/v1/auth/update-public-key"
        , "/v1/contact/get-branch-list",

        "/v1/contact/get-branch-info",

        "/v1/auth/pre-auth",
        "/v1/auth/firsttime-auth",
        "/v1/auth/get-auth-code",
        "/v1/auth/update-token",
        "/v1/auth/update-public-key",
        "/v1/contact/get-branch-list",
        "/v1/contact/get-branch-info"
    )
}
