package app.di.network

import org.kodein.di.DI
import app.webview.api.WebViewApi

/**
 * Imports httpClientModule, then mobileApiModule, then rgraApiModule, each with false, before the
 * WebViewApi entry.
 */
val ApiModuleConfigurer: (DI.b_2) -> Unit
    get() =
        { b ->
            org.kodein.di.DI.b_2.a_2.a(b, httpClientModule, false)
            org.kodein.di.DI.b_2.a_2.a(b, mobileApiModule, false)
            org.kodein.di.DI.b_2.a_2.a(b, rgraApiModule, false)
            b.c(
                null, null,
                tc.t_2(
                    b.b(), b.a(), b.g(),
                    org.kodein.type.c_2(org.kodein.type.v_2.d(AuthStateTypeRef().a()), WebViewApi::class.java),
                    null,
                    true,
                    UrlJoiner::joinUrl
                )
            )
        }
