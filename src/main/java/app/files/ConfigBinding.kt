package app.files

import app.calvezo.AssetStore
import app.calvezo.DelegatingAssetStore
import app.calvezo.HtmlFunctionSource
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

object ConfigBinding : (NoArgBindingDI<Any>) -> HtmlFunctionSource {
    override fun invoke(di: NoArgBindingDI<Any>): HtmlFunctionSource {
        // AssetStore is a singleton, so this wraps the same instance WebRootBinding built.
        return DelegatingAssetStore(
            di.instance<AssetStore>()
        )
    }
}
