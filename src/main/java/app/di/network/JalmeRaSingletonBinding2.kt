package app.di.network

import org.kodein.di.instance
import app.mpp.report.BaseClientTag
import app.config.AppConfig
import app.fixeddeposit.MenuApiImpl
import binding.BindingScope
import app.network.HttpClient

// Body of the bindSingleton block: builds the menu API from the client and the injected config.
internal object JalmeRaSingletonBinding2 : (BindingScope) -> MenuApiImpl {
    override fun invoke(bindingScope: BindingScope): MenuApiImpl {
        val scope = bindingScope
        val client: HttpClient = scope.instance(BaseClientTag)
        // The AppConfig is looked up with a null tag, so it must be bound without a tag.
        return MenuApiImpl(
            client,
            scope.instance(),
        )
    }
}
