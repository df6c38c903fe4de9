package app.di.network

import app.config.AppConfig
import app.fixeddeposit.MenuApiImpl
import binding.BindingScope
import jp.co.qualatro.rgra.feature.jalmera.CharPairs
import kotlin.jvm.internal.Lambda
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

// Body of the bindSingleton block: builds the menu API from the client and the injected config.
private object JalmeRaSingletonBinding2 : Lambda<MenuApiImpl>(1), Function1<BindingScope<Any>, MenuApiImpl> {
    override fun invoke(bindingScope: BindingScope<Any>): MenuApiImpl {
        val scope = bindingScope

        val client = CharPairs.client(scope)
        // The AppConfig is looked up by the type token from ApiClientTypeRefY's supertype, with a
        // null tag, so it must be bound without a tag.
        return MenuApiImpl(
            client,
            scope.directDi().instance(
                GenericJVMTypeTokenDelegate(
                    typeToken(ApiClientTypeRefY().superType) as JVMTypeToken<AppConfig>,
                    AppConfig::class.java,
                ),
                null,
            ),
        )
    }
}
