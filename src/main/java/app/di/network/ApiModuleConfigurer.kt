@file:Suppress("INVISIBLE_REFERENCE")

package app.di.network

import org.kodein.di.DI
import org.kodein.di.bindings.Singleton
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.webview.api.WebViewApi

/**
 * Imports httpClientModule, then mobileApiModule, then rgraApiModule, each with false, before the
 * WebViewApi entry, which TransactionRepositoryBinding builds.
 */
val ApiModuleConfigurer: (DI.Builder) -> Unit
    get() =
        { b ->
            b.import(httpClientModule, false)
            b.import(mobileApiModule, false)
            b.import(rgraApiModule, false)
            b.Bind(
                null, null,
                Singleton(
                    b.scope, b.contextType, b.explicitContext,
                    GenericJVMTypeTokenDelegate(typeToken(AuthStateTypeRef().superType) as JVMTypeToken<WebViewApi>, WebViewApi::class.java),
                    null,
                    true,
                    TransactionRepositoryBinding
                )
            )
        }
